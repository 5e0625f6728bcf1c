package app.bookmarks;

import com.pspdfkit.bookmarks.Bookmark;
import com.pspdfkit.bookmarks.BookmarkProvider;

import java.util.List;

/**
 * Operations work on the host's current document and page. addBookmark uses the current page, and
 * removeBookmark2 reports whether a bookmark was actually removed.
 */
public interface BookmarkController {
    /** Adds a bookmark at the current page. */
    void addBookmark();

    /** Returns whether or not it is meaningful to offer the option to add a bookmark to the current page. */
    boolean isBookmarkAddButtonEnabled();

    /** Returns all bookmarks in the document. */
    List<Bookmark> getBookmarks();

    /** Navigates the user to the page containing the given bookmark. */
    void navigateToBookmark(Bookmark bookmark);

    /** Removes the given bookmark. */
    boolean removeBookmark2(Bookmark bookmark);

    /** Renames the given bookmark. */
    void renameBookmark(Bookmark bookmark, String name);

    /** Sets the sort key of the given bookmark. */
    void setBookmarkSortKey(Bookmark bookmark, int sortKey);

    /** Sets the listener for bookmark changes (additions, removals etc.). */
    void addBookmarkListener(BookmarkProvider.BookmarkListener listener);

    /** Removes the bookmark listener. */
    void removeBookmarkListener(BookmarkProvider.BookmarkListener listener);
}
