/*
 * Connects a PdfFragment to its document's bookmark provider. It reads, adds, removes, renames and
 * re-sorts bookmarks, sends an analytics event for each change, and moves the fragment to a
 * bookmark's page. It registers itself as a document listener on the fragment and as a bookmark
 * listener on the current document's provider, and passes bookmark callbacks on to one optional
 * outside listener. The document field starts from the fragment. onDocumentLoaded replaces it,
 * moves the provider registration to the new document and reports the full list.
 */
package app.bookmarks;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.pspdfkit.bookmarks.Bookmark;
import com.pspdfkit.bookmarks.BookmarkProvider;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.Preconditions;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.ui.PdfFragment;

import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.PdfDocument;

import com.pspdfkit.listeners.DocumentListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.List;

public class BookmarkManager implements BookmarkController, DocumentListener, BookmarkProvider.BookmarkListener {

    private final PdfFragment fragment;
    /**
     * Null until the fragment has a document; the methods that use the provider check it before
     * calling.
     */
    private PdfDocument document;
    /**
     * Holds one listener only, so a second addBookmarkListener call replaces the first.
     */
    private BookmarkProvider.BookmarkListener listener; // nullable

    public BookmarkManager(PdfFragment fragment) {
        this.fragment = fragment;
        this.document = fragment.getDocument();
        // Listen to document events.
        fragment.addDocumentListener(this);
        // With no document yet, provider registration waits for onDocumentLoaded.
        if(this.document != null) {
            this.document.getBookmarkProvider().addBookmarkListener(this);
        }
    }

    @Override
    public void addBookmark() {
        int pageIndex = fragment.getPageIndex();
        // A negative page index or a missing document adds nothing and sends no event.
        if (document != null && pageIndex >= 0) {
            final Bookmark bookmark = new Bookmark(pageIndex);
            // The add runs asynchronously. Only after it completes, on the main thread, does
            // logBookmarkAdded send the event and notify the listener, using the captured
            // bookmark.
            document.getBookmarkProvider().addBookmarkAsync(bookmark)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        logBookmarkAdded(bookmark);
                    });
        }
    }

    @Override
    public void navigateToBookmark(Bookmark bookmark) {
        Integer targetPageIndex = bookmark.getPageIndex();
        // A bookmark whose page index is null is ignored, with no event and no navigation.
        if (targetPageIndex == null) {
            return;
        }
        // Log the event.
        Modules.getAnalytics().event("tap_bookmark_in_bookmark_list").addBookmarkData(bookmark).send();

        // Navigate to the page of the bookmark.
        fragment.beginNavigation();
        {
            fragment.setPageIndex(targetPageIndex, true);
        }
        fragment.endNavigation();
    }

    @Override
    public boolean removeBookmark2(Bookmark bookmark) {
        boolean remove;
        // The result is true only when a document exists and the provider reports the removal, and
        // the event is sent only then.
        if (document != null && document.getBookmarkProvider().removeBookmark(bookmark)) {
            remove = true;
        } else {
            remove = false;
        }
        if (remove) {
            Modules.getAnalytics().event("remove_bookmark").addBookmarkData(bookmark).send();
        }
        return remove;
    }

    @Override
    public void renameBookmark(Bookmark bookmark, String name) {
        // Changes the bookmark object directly, with no document check.
        bookmark.setName(name);
        Modules.getAnalytics().event("rename_bookmark").addBookmarkData(bookmark).send();
    }

    @Override
    public void setBookmarkSortKey(Bookmark bookmark, int sort) {
        bookmark.setSortKey(sort);
        Modules.getAnalytics().event("sort_bookmark").addBookmarkData(bookmark).send();
    }

    @Override
    public List<Bookmark> getBookmarks() {
        final PdfDocument document = this.document;
        // The local copy makes the null check and the provider call use the same reference even if
        // the field is reassigned. Without a document the result is an empty list.
        return (document != null) ?  document.getBookmarkProvider().getBookmarks() : Collections.emptyList();
    }

    private void logBookmarkAdded(final Bookmark bookmark) throws Exception {
        Modules.getAnalytics().event("add_bookmark").addBookmarkData(bookmark).send();
        // Forwards through onBookmarkAdded, so the outside listener hears of the addition only
        // after the analytics event.
        onBookmarkAdded(bookmark);
    }

    @Override
    public void onDocumentLoaded(PdfDocument document) {
        // Unregisters from the old provider before registering with the new one, so the previous
        // document stops sending callbacks. The new list is then pushed to the listener.
        if (this.document != null) {
            this.document.getBookmarkProvider().removeBookmarkListener(this);
        }
        document.getBookmarkProvider().addBookmarkListener(this);
        this.document = document;

        onBookmarksChanged(getBookmarks());
    }

    @Override
    public boolean onDocumentClick() {
        // Returns false so the click is not consumed.
        return false;
    }

    @Override
    public boolean onPageClick(PdfDocument document, int pageIndex, MotionEvent event,
                               PointF pagePosition, Annotation clickedAnnotation) {
        return false;
    }

    @Override
    public void onPageUpdated(PdfDocument document, int pageIndex) {

    }

    @Override
    public void onDocumentZoomed(PdfDocument document, int pageIndex, float scaleFactor) {

    }

    @Override
    public void onDocumentLoadFailed(Throwable throwable) {

    }

    @Override
    public boolean onDocumentSave(PdfDocument document, DocumentSaveOptions options) {
        return true;
    }

    @Override
    public void onDocumentSaved(PdfDocument document) {

    }

    @Override
    public void onDocumentSaveFailed(PdfDocument document, Throwable throwable) {

    }

    @Override
    public void onDocumentSaveCancelled(PdfDocument document) {

    }

    @Override
    public void onPageChanged(PdfDocument document, int pageIndex) {

    }
    /**
     * Sets the listener for bookmark changes (additions, removals etc.).
     */
    @Override
    public void addBookmarkListener(BookmarkProvider.BookmarkListener listener) {
        // Rejects null, replaces any stored listener, and registers this manager with the provider
        // and the fragment.
        Preconditions.checkNotNull(listener, "listener");
        this.listener = listener;
        if (this.document != null) {
            this.document.getBookmarkProvider().addBookmarkListener(this);
        }
        fragment.addDocumentListener(this);
    }

    /**
     * Removes the current bookmark listener.
     */
    @Override
    public void removeBookmarkListener(BookmarkProvider.BookmarkListener listener) {
        Preconditions.checkNotNull(listener, "listener");
        // The argument is only null-checked. The stored listener is cleared whatever is passed,
        // and this manager unregisters from the provider and the fragment, so later
        // onDocumentLoaded calls no longer reach it.
        this.listener = null;
        if (this.document != null) {
            this.document.getBookmarkProvider().removeBookmarkListener(this);
        }
        fragment.removeDocumentListener(this);
    }

    @Override
    public boolean isBookmarkAddButtonEnabled() {
        // Reads the fragment's document rather than the field.
        PdfDocument document = fragment.getDocument();
        int pageIndex = fragment.getPageIndex();
        if (document == null || pageIndex < 0) {
            return false;
        }
        // A null configuration is treated like one allowing several bookmarks per page.
        if (fragment.getConfiguration() == null || fragment.getConfiguration().allowMultipleBookmarksPerPage()) {
            return true;
        }
        for (final Bookmark bookmark : getBookmarks()) {
            // For example, on page 3 with a bookmark whose page index is 3, the result is false.
            if (bookmark.getPageIndex() != null && bookmark.getPageIndex() == pageIndex) {
                // Return false if there is already a bookmark on the current page
                // but multiple bookmarks per page are not allowed.
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBookmarkAdded(Bookmark bookmark) {
        // Without a listener the callback is dropped.
        if (listener != null) {
            listener.onBookmarkAdded(bookmark);
        }
    }

    @Override
    public void onBookmarksChanged(List<Bookmark> bookmarks) {
        if (listener != null) {
            listener.onBookmarksChanged(bookmarks);
        }
    }
}
