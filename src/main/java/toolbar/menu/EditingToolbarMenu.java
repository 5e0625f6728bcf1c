/*
 * Maps the width given to limitItems onto an EditingToolbarGroups layout, ignoring the item count
 * passed as minSingleIconWidthPx.
 */
package toolbar.menu;

import android.content.Context;

import java.util.List;

public class EditingToolbarMenu extends GroupedToolbarMenu {

    public EditingToolbarMenu(Context context) {
        super(context);
    }

    @Override
    public List<ToolbarGroup> getMenuGroups(int availableWidth, int minSingleIconWidthPx) {
        // Widths 7 and 8 share one layout. Width 9 and up, and anything below 4, fall through to
        // menuGroups9.
        if (availableWidth == 4) {
            return EditingToolbarGroups.menuGroups4;
        } else if (availableWidth == 5) {
            return EditingToolbarGroups.menuGroups5;
        } else if (availableWidth == 6) {
            return EditingToolbarGroups.menuGroups6;
        } else if (availableWidth >= 7 && availableWidth < 9) {
            return EditingToolbarGroups.menuGroups7;
        }
        return EditingToolbarGroups.menuGroups9;
    }
}
