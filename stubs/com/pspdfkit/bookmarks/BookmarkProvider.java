// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.bookmarks;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;

/** The bookmarks of a document, kept in memory. */
public class BookmarkProvider {
    private final List<Bookmark> bookmarks = new ArrayList<>();
    private final List<BookmarkListener> listeners = new ArrayList<>();

    @NonNull
    public synchronized List<Bookmark> getBookmarks() {
        return new ArrayList<>(bookmarks);
    }

    @NonNull
    public Completable addBookmarkAsync(@NonNull Bookmark bookmark) {
        return Completable.fromAction(() -> addBookmark(bookmark));
    }

    public void addBookmark(@NonNull Bookmark bookmark) {
        synchronized (this) {
            bookmarks.add(bookmark);
        }
        notifyChanged();
    }

    public boolean removeBookmark(@NonNull Bookmark bookmark) {
        boolean removed;
        synchronized (this) {
            removed = bookmarks.remove(bookmark);
        }
        if (removed) {
            notifyChanged();
        }
        return removed;
    }

    public void addBookmarkListener(@NonNull BookmarkListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeBookmarkListener(@NonNull BookmarkListener listener) {
        listeners.remove(listener);
    }

    /**
     * Only onBookmarksChanged is fired here, after an add and after a successful remove. This stub
     * never calls onBookmarkAdded, unlike the SDK, which reports each added bookmark through it.
     */
    private void notifyChanged() {
        List<Bookmark> current = getBookmarks();
        for (BookmarkListener listener : new ArrayList<>(listeners)) {
            listener.onBookmarksChanged(current);
        }
    }

    public interface BookmarkListener {
        void onBookmarksChanged(@NonNull List<Bookmark> bookmarks);

        void onBookmarkAdded(@NonNull Bookmark bookmark);
    }
}
