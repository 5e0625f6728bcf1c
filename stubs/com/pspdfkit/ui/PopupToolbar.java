// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ui.textselection.TextSelectionMenuItem;

/** A small floating menu over a page position; subclasses handle the item clicks. */
public abstract class PopupToolbar {
    @NonNull protected final PdfFragment pdfFragment;
    private final List<TextSelectionMenuItem> menuItems = new ArrayList<>();
    @Nullable private PopupWindow popupWindow;

    protected PopupToolbar(@NonNull PdfFragment pdfFragment) {
        this.pdfFragment = pdfFragment;
    }

    public void setMenuItems(@NonNull List<TextSelectionMenuItem> items) {
        menuItems.clear();
        menuItems.addAll(items);
    }

    /** Id of the popup's content view. */
    public abstract int getViewId();

    /** Returns true when the click was handled; the base handles none. */
    public boolean onItemClicked(@NonNull TextSelectionMenuItem item) {
        return false;
    }

    /** Shows the menu at a point of the page, in PDF coordinates. */
    public void show(int pageIndex, float pdfX, float pdfY) {
        View anchor = pdfFragment.getView();
        if (anchor == null) {
            return;
        }
        dismiss();
        LinearLayout content = new LinearLayout(anchor.getContext());
        content.setId(getViewId());
        for (TextSelectionMenuItem item : menuItems) {
            Button button = new Button(anchor.getContext());
            button.setText(item.getTitle());
            button.setEnabled(item.isEnabled());
            button.setOnClickListener(v -> onItemClicked(item));
            content.addView(button);
        }
        popupWindow = new PopupWindow(content, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, (int) pdfX, Math.max(0, anchor.getHeight() - (int) pdfY));
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
