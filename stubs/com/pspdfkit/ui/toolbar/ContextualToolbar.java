// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/** A toolbar showing the items of the current mode. */
public class ContextualToolbar extends LinearLayout {
    private final List<ContextualToolbarMenuItem> menuItems = new ArrayList<>();

    public ContextualToolbar(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public List<ContextualToolbarMenuItem> getMenuItems() {
        return new ArrayList<>(menuItems);
    }

    public void setMenuItems(@NonNull List<ContextualToolbarMenuItem> items) {
        menuItems.clear();
        menuItems.addAll(items);
    }
}
