package toolbar;

import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;

import java.util.List;

/**
 * Allows for toolbar items to be hidden if there are too many of them to show them at once.
 */
public interface MenuItemsLimiter {

    /**
     * Limits the menu items that are shown in the toolbar, this can return a new list of items that will replace the old items.
     *
     * @param menuItems    The items that can be shown
     * @param maxItemCount The maximum number of items that can be shown
     * @return A list of menu items that can be shown in the toolbar.
     */
    List<ContextualToolbarMenuItem> limitItems(List<ContextualToolbarMenuItem> menuItems, int maxItemCount);
}
