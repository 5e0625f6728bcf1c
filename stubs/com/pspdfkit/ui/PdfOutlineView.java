// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.bookmarks.Bookmark;
import com.pspdfkit.bookmarks.BookmarkProvider;
import com.pspdfkit.document.PdfDocument;

import java.util.List;

import app.bookmarks.BookmarkController;
import document.OutlineElement;

/**
 * Shows a document's outline, bookmarks and annotation list as plain rows. A tapped outline entry,
 * bookmark or annotation goes to its listener or bookmark adapter, and the view closes.
 */
public class PdfOutlineView extends FrameLayout implements BookmarkProvider.BookmarkListener {
    public interface OnAnnotationTapListener {
        void onAnnotationTap(@NonNull PdfOutlineView outlineView, @NonNull Annotation annotation);
    }

    public interface OnOutlineElementTapListener {
        void onOutlineElementTap(@NonNull PdfOutlineView outlineView, @NonNull OutlineElement outlineElement);
    }

    private final LinearLayout rows;
    @Nullable private PdfDocument document;
    @Nullable private BookmarkController bookmarkAdapter;
    @Nullable private OnAnnotationTapListener annotationTapListener;
    @Nullable private OnOutlineElementTapListener outlineElementTapListener;

    public PdfOutlineView(@NonNull Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        ScrollView scroll = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        addView(scroll);
        setVisibility(GONE);
    }

    public void setOnAnnotationTapListener(@Nullable OnAnnotationTapListener listener) {
        annotationTapListener = listener;
    }

    public void setOnOutlineElementTapListener(@Nullable OnOutlineElementTapListener listener) {
        outlineElementTapListener = listener;
    }

    public void setBookmarkAdapter(@NonNull BookmarkController adapter) {
        bookmarkAdapter = adapter;
        adapter.addBookmarkListener(this);
    }

    public void setDocument(@NonNull PdfDocument document) {
        this.document = document;
        showRows();
    }

    public void show() {
        showRows();
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void onBookmarksChanged(@NonNull List<Bookmark> bookmarks) {
        showRows();
    }

    @Override
    public void onBookmarkAdded(@NonNull Bookmark bookmark) {
    }

    /**
     * Rebuilds the whole view as one scrolling column of plain text rows and buttons, unlike
     * PSPDFKit's outline view, which shows the outline, the bookmarks and the annotation list on
     * separate tabs.
     */
    private void showRows() {
        rows.removeAllViews();
        if (document == null) {
            return;
        }
        row("Outline", null);
        addOutline(document.getOutline(), "");
        row("Bookmarks", null);
        if (bookmarkAdapter != null) {
            BookmarkController adapter = bookmarkAdapter;
            Button add = new Button(getContext());
            add.setText("Add bookmark");
            add.setEnabled(adapter.isBookmarkAddButtonEnabled());
            add.setOnClickListener(v -> adapter.addBookmark());
            rows.addView(add);
            for (Bookmark bookmark : adapter.getBookmarks()) {
                String name = bookmark.getName() != null ? bookmark.getName() : "Page " + (bookmark.getPageIndex() + 1);
                row(name, () -> adapter.navigateToBookmark(bookmark));
                Button remove = new Button(getContext());
                remove.setText("Remove " + name);
                remove.setOnClickListener(v -> adapter.removeBookmark2(bookmark));
                rows.addView(remove);
            }
        }
        row("Annotations", null);
        for (int page = 0; page < document.getPageCount(); page++) {
            for (Annotation annotation : document.getAnnotationProvider().getAnnotations(page)) {
                row(annotation.getType() + ", page " + (page + 1), () -> {
                    if (annotationTapListener != null) annotationTapListener.onAnnotationTap(this, annotation);
                });
            }
        }
    }

    private void addOutline(@NonNull List<OutlineElement> elements, @NonNull String indent) {
        for (OutlineElement element : elements) {
            row(indent + element.getTitle(), () -> {
                if (outlineElementTapListener != null) outlineElementTapListener.onOutlineElementTap(this, element);
            });
            addOutline(element.getChildren(), indent + "  ");
        }
    }

    /** A text row; a row with an action closes the view after running it. */
    private void row(@NonNull String text, @Nullable Runnable onTap) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(24, 16, 24, 16);
        if (onTap != null) {
            view.setOnClickListener(v -> {
                onTap.run();
                hide();
            });
        }
        rows.addView(view);
    }
}
