/*
 * Chooses a SubmenuToolbarGroups layout by width, and switches to the full layout once the width
 * reaches the original item count.
 */
package toolbar.menu;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SubmenuToolbarMenu extends GroupedToolbarMenu {

    public SubmenuToolbarMenu(Context context) {
        super(context);
    }

    @Override
    public List<ToolbarGroup> getMenuGroups(int availableWidth, int minSingleIconWidthPx) {
        if (availableWidth < 4) {
            // Below 4 an empty list comes back, so limitItems builds no items; a negative width
            // makes the ArrayList constructor throw.
            return new ArrayList<>(availableWidth);
        }
        if (availableWidth == 4) {
            return SubmenuToolbarGroups.menuGroups4;
        } else if (availableWidth == 5) {
            return SubmenuToolbarGroups.menuGroups5;
        } else if (availableWidth >= 6 && availableWidth < minSingleIconWidthPx) {
            return SubmenuToolbarGroups.menuGroups6;
        }
        // Return full menu.
        return SubmenuToolbarGroups.menuGroups7;
    }
}
