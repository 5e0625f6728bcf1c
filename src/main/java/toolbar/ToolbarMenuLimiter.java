/*
 * Fits a list of toolbar menu items to a slot count. limitItems compares the list size with the
 * allowed count. A longer list has its tail folded into one overflow group item at the end, and a
 * shorter list gets enabled sub-items lifted out of their groups into free slots. After either
 * path, any group left with exactly one sub-item is replaced by that sub-item. The constructor
 * reads icon dimensions from the toolbar metrics for the overflow button.
 */
package toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.pspdfkit.internal.Preconditions;
import com.pspdfkit.internal.ToolbarMetrics;
import com.pspdfkit.internal.LocalizedStrings;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;

import app.pdf.ui.DrawableIds;
import app.pdf.ui.MenuIds;
import app.pdf.ui.StringIds;
import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;
import java.util.List;

public class ToolbarMenuLimiter
        implements MenuItemsLimiter {
    protected Context context;
    private final ToolbarMetrics toolbarMetrics;
    protected int iconWidth;
    protected int iconHeight;

    public ToolbarMenuLimiter(Context context) {
        Preconditions.checkNotNull(context, "context");
        this.context = context;
        this.toolbarMetrics = new ToolbarMetrics(context);
        // These sizes are used only for the overflow button's icon.
        this.iconWidth = this.toolbarMetrics.getIconWidth();
        this.iconHeight = this.toolbarMetrics.getIconHeight();
    }

    /**
     * Here allowedItemCount holds the excess, the number of items beyond the limit, not the limit
     * itself.
     */
    private List<ContextualToolbarMenuItem> groupOverflowItems(List<ContextualToolbarMenuItem> menuItems, int allowedItemCount) {
        if (menuItems.isEmpty() || allowedItemCount <= 0) {
            return menuItems;
        }
        ArrayList<ContextualToolbarMenuItem> finalMenuItems = new ArrayList<ContextualToolbarMenuItem>();
        // With 7 items and a limit of 5 the excess is 2, so the items at indices 4, 5 and 6 are
        // grouped and the result is 4 items plus the overflow button, 5 in all.
        ArrayList<ContextualToolbarMenuItem> overflowItems = new ArrayList<ContextualToolbarMenuItem>(allowedItemCount);
        // One more item is moved so that the overflow item itself fits in
        for (int i = 0; i < allowedItemCount + 1; ++i) {
            // Items are collected from the tail in toolbar order, so the group keeps that order.
            overflowItems.add(menuItems.get(menuItems.size() - allowedItemCount - 1 + i));
        }
        if (!overflowItems.isEmpty()) {
            Drawable drawable = AppCompatResources.getDrawable(this.context, DrawableIds.overflowIcon);

            if (drawable == null) {
                return finalMenuItems;
            }
            ContextualToolbarMenuItem overflowItem = ContextualToolbarMenuItem.createGroupItem(MenuIds.overflowGroup,
                    ContextualToolbarMenuItem.Position.END, false,
                    overflowItems, ContextualToolbarMenuItem.createSingleImageItem(this.context, MenuIds.overflowItem, drawable,
                            LocalizedStrings.getString(this.context, StringIds.overflowTitle, null), this.iconWidth, this.iconHeight,
                            ContextualToolbarMenuItem.Position.END, false));
            // Keeps the remaining items in their original order, with the overflow group appended
            // last.
            for (ContextualToolbarMenuItem item : menuItems) {
                if (overflowItems.contains(item)) continue;
                finalMenuItems.add(item);
            }
            finalMenuItems.add(overflowItem);
        } else {
            finalMenuItems.addAll(menuItems);
        }
        return finalMenuItems;
    }

    /**
     * Lifts sub-items that are enabled out of their groups into the top level, one per vacant spot.
     * The remaining sub-items go to setSubMenuItems().
     */
    private List<ContextualToolbarMenuItem> flattenSubMenus(List<ContextualToolbarMenuItem> menuItems, int vacantSpots) {
        ArrayList<ContextualToolbarMenuItem> finalMenuItems = new ArrayList<ContextualToolbarMenuItem>(menuItems.size());
        // Spots are used up in list order, so earlier groups give up their enabled sub-items
        // first. A group whose sub-items were all lifted is dropped, and items without sub-items
        // are copied as they are.
        for (ContextualToolbarMenuItem menuGroup : menuItems) {
            List<ContextualToolbarMenuItem> subItems = menuGroup.getSubMenuItems();
            if (subItems == null || vacantSpots <= 0) {
                finalMenuItems.add(menuGroup);
                continue;
            }
            ArrayList<ContextualToolbarMenuItem> menuItemsToRemove = new ArrayList<ContextualToolbarMenuItem>(subItems.size());
            for (ContextualToolbarMenuItem subItem : subItems) {
                if (subItem.isEnabled() && vacantSpots > 0) {
                    finalMenuItems.add(subItem);
                    --vacantSpots;
                    continue;
                }
                menuItemsToRemove.add(subItem);
            }
            if (menuItemsToRemove.isEmpty()) continue;
            // The group keeps its default selection only if that item is still among its remaining
            // sub-items; otherwise null is passed.
            ContextualToolbarMenuItem selectedItem = menuGroup.getDefaultSelectedMenuItem();
            if (selectedItem != null && !menuItemsToRemove.contains(selectedItem)) {
                menuGroup.setSubMenuItems(menuItemsToRemove, null);
            } else {
                menuGroup.setSubMenuItems(menuItemsToRemove, selectedItem);
            }
            finalMenuItems.add(menuGroup);
        }
        return finalMenuItems;
    }

    @Override
    public List<ContextualToolbarMenuItem> limitItems(List<ContextualToolbarMenuItem> menuItems, int allowedItemCount) {
        // A list already at the limit skips both reshaping steps and only has single-item groups
        // unwrapped.
        if (menuItems.size() != allowedItemCount) {
            List<ContextualToolbarMenuItem> finalMenuItems;
            if (menuItems.size() < allowedItemCount) {
                finalMenuItems = this.flattenSubMenus(menuItems, allowedItemCount - menuItems.size());
            } else {
                finalMenuItems = this.groupOverflowItems(menuItems, menuItems.size() - allowedItemCount);
            }
            menuItems = finalMenuItems;
        }
        for (ContextualToolbarMenuItem item : menuItems) {
            List<ContextualToolbarMenuItem> items = item.getSubMenuItems();
            // Groups with exactly one sub-item are swapped in place for that sub-item, so the
            // toolbar shows the item directly.
            if (items == null || items.size() != 1) continue;
            ContextualToolbarMenuItem singleItem = items.get(0);
            singleItem.setSelectable(singleItem.isSelectable());
            menuItems.set(menuItems.indexOf(item), singleItem);
        }
        return menuItems;
    }

    public boolean isCollapsible() {
        return false;
    }
}
