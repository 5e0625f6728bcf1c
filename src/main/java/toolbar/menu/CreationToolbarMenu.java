/*
 * Picks one of the fixed CreationToolbarGroups layouts from the width passed to limitItems, and
 * marks generated group buttons as collapsible.
 */
package toolbar.menu;

import android.content.Context;

import java.util.List;

public class CreationToolbarMenu extends GroupedToolbarMenu {

    public CreationToolbarMenu(Context context) {
        super(context);
    }

    @Override
    public List<ToolbarGroup> getMenuGroups(int availableWidth, int minSingleIconWidthPx) {
        // When called from limitItems, minSingleIconWidthPx holds the original item count. With 26
        // items, width 12 returns menuGroups10, while width 26 and any width below 4 return
        // allMenuGroups.
        if (availableWidth == 4) {
            return CreationToolbarGroups.menuGroups4;
        } else if (availableWidth == 5) {
            return CreationToolbarGroups.menuGroups5;
        } else if (availableWidth >= 6 && availableWidth < 8) {
            return CreationToolbarGroups.menuGroups6;
        } else if (availableWidth >= 8 && availableWidth < 10) {
            return CreationToolbarGroups.menuGroups8;
        } else if (availableWidth >= 10 && availableWidth < minSingleIconWidthPx) {
            return CreationToolbarGroups.menuGroups10;
        }
        return CreationToolbarGroups.allMenuGroups;
    }

    @Override
    public boolean isCollapsible() {
        return true;
    }
}
