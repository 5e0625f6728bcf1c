// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/** An item of a contextual toolbar: a single icon, or a group holding sub-items. */
public class ContextualToolbarMenuItem {
    public enum Position {
        START, END
    }

    private final int id;
    private final Position position;
    @Nullable private final Drawable icon;
    @Nullable private final String title;
    private boolean selectable;
    private boolean enabled = true;
    private boolean openSubmenuOnClick = true;
    @Nullable private List<ContextualToolbarMenuItem> subMenuItems;
    @Nullable private ContextualToolbarMenuItem defaultSelectedMenuItem;

    private ContextualToolbarMenuItem(int id, @NonNull Position position, @Nullable Drawable icon, @Nullable String title, boolean selectable) {
        this.id = id;
        this.position = position;
        this.icon = icon;
        this.title = title;
        this.selectable = selectable;
    }

    /**
     * The context and both icon colours are ignored, so the icon is stored as given and never
     * tinted, unlike the SDK item, which colours its icon with iconColor normally and with
     * iconColorActivated when selected.
     */
    @NonNull
    public static ContextualToolbarMenuItem createSingleImageItem(@NonNull Context context, int id, @NonNull Drawable icon,
                                                                 @NonNull String title, int iconColor, int iconColorActivated,
                                                                 @NonNull Position position, boolean selectable) {
        return new ContextualToolbarMenuItem(id, position, icon, title, selectable);
    }

    @NonNull
    public static ContextualToolbarMenuItem createGroupItem(int id, @NonNull Position position, boolean openSubmenuOnClick,
                                                           @NonNull List<ContextualToolbarMenuItem> subMenuItems,
                                                           @NonNull ContextualToolbarMenuItem defaultSelectedMenuItem) {
        ContextualToolbarMenuItem item = new ContextualToolbarMenuItem(id, position, defaultSelectedMenuItem.icon,
                defaultSelectedMenuItem.title, defaultSelectedMenuItem.selectable);
        item.openSubmenuOnClick = openSubmenuOnClick;
        item.setSubMenuItems(subMenuItems, defaultSelectedMenuItem);
        return item;
    }

    public int getId() {
        return id;
    }

    @NonNull
    public Position getPosition() {
        return position;
    }

    @Nullable
    public Drawable getIcon() {
        return icon;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getOpenSubmenuOnClick() {
        return openSubmenuOnClick;
    }

    public void setOpenSubmenuOnClick(boolean openSubmenuOnClick) {
        this.openSubmenuOnClick = openSubmenuOnClick;
    }

    public boolean isGroupItem() {
        return subMenuItems != null;
    }

    @Nullable
    public List<ContextualToolbarMenuItem> getSubMenuItems() {
        return subMenuItems;
    }

    @Nullable
    public ContextualToolbarMenuItem getDefaultSelectedMenuItem() {
        return defaultSelectedMenuItem;
    }

    /** Replaces the sub-items; without a default, the first sub-item is the default. */
    public void setSubMenuItems(@NonNull List<ContextualToolbarMenuItem> subMenuItems, @Nullable ContextualToolbarMenuItem defaultSelectedMenuItem) {
        this.subMenuItems = new ArrayList<>(subMenuItems);
        this.defaultSelectedMenuItem = defaultSelectedMenuItem != null ? defaultSelectedMenuItem
                : (subMenuItems.isEmpty() ? null : subMenuItems.get(0));
    }
}
