package toolbar.menu;

import android.content.Context;

import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;

import java.util.ArrayList;
import java.util.List;

import toolbar.ToolbarMenuLimiter;

/**
 * Builds grouped toolbar menu items from the groups returned by
 * {@link #getMenuGroups(int, int)}.
 */
public abstract class GroupedToolbarMenu extends ToolbarMenuLimiter {

  protected GroupedToolbarMenu(Context context) {
    super(context);
  }

  // Base Class Override

  @Override
  public List<ContextualToolbarMenuItem> limitItems(List<ContextualToolbarMenuItem> originalMenuItems, int availableWidth) {
    // The second argument is the number of original items, not a pixel width. The creation and
    // submenu menus show every item singly once availableWidth reaches it.
    List<ToolbarGroup> groups = getMenuGroups(availableWidth, originalMenuItems.size());

    List<ContextualToolbarMenuItem> items = new ArrayList<>(groups.size());
    for (ToolbarGroup group : groups) {
      // An id that is not found is skipped silently, so a layout may list items this toolbar
      // lacks.
      if (group.itemIds == null) {
        ContextualToolbarMenuItem item = findMenuItem(originalMenuItems, group.groupId);
        if (item != null) {
          items.add(item);
        }
      } else {
        List<ContextualToolbarMenuItem> menuItems = new ArrayList<>(group.itemIds.length);
        for (int itemId : group.itemIds) {
          ContextualToolbarMenuItem item = findMenuItem(originalMenuItems, itemId);
          if (item != null) {
            menuItems.add(item);
          }
        }

        // No need to have a group if it will be empty
        if (!menuItems.isEmpty()) {
          ContextualToolbarMenuItem groupItem = findMenuItem(originalMenuItems, group.groupId);

          // A generated group item takes its position and default from the first item found, so
          // array order in a ToolbarGroup decides both.
          if (groupItem == null) {
            // Dynamically generate the groupItem from predefined itemIds
            groupItem =
                ContextualToolbarMenuItem.createGroupItem(group.groupId, menuItems.get(0).getPosition(),
                    isCollapsible(), menuItems, menuItems.get(0));
            groupItem.setOpenSubmenuOnClick(false);
          } else {
            // Update the existing group item with the found items
            groupItem.setSubMenuItems(menuItems, groupItem.getDefaultSelectedMenuItem());
          }

          items.add(groupItem);
        }
      }
    }

    // Pass the grouped items on to the base class.
    return super.limitItems(items, availableWidth);
  }

  // Internal Methods

  private ContextualToolbarMenuItem findMenuItem(List<ContextualToolbarMenuItem> menuItems, int id) {
    // Searches top-level items and one level of their submenus. The first match wins, and a
    // top-level item is tested before its own submenu.
    for (ContextualToolbarMenuItem menuItem : menuItems) {
      if (menuItem.getId() == id) {
        return menuItem;
      } else if (menuItem.getSubMenuItems() != null) {
        for (ContextualToolbarMenuItem item : menuItem.getSubMenuItems()) {
          if (item.getId() == id) {
            return item;
          }
        }
      }
    }
    return null;
  }

  /**
   * Receives the original item count as minSingleIconWidthPx. Returned lists may be shared statics
   * and are only read here.
   */
  public abstract List<ToolbarGroup> getMenuGroups(int availableWidth, int minSingleIconWidthPx);
}
