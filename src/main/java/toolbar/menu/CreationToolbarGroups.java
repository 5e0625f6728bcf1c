/*
 * Holds fixed layouts for the creation toolbar, one list per width step, each a sequence of
 * ToolbarGroup entries that GroupedToolbarMenu.limitItems turns into toolbar items. An entry with
 * item ids becomes a group button holding whichever of those ids exist in the original menu; an
 * entry without ids picks one existing item by its id. The static block fills every list once,
 * when the class is first used. CreationToolbarMenu.getMenuGroups hands back these same list
 * objects on every call, so all menus share them and callers must not change them.
 */
package toolbar.menu;

import java.util.ArrayList;
import java.util.List;

import app.pdf.ui.MenuIds;

public class CreationToolbarGroups {
  /**
   * Each list has as many entries as the width value that selects it in CreationToolbarMenu, so
   * menuGroups4 has four entries and menuGroups10 has ten; the constructor argument is only the
   * starting capacity.
   */
  public static final List<ToolbarGroup> menuGroups4 = new ArrayList<>(4);
  public static final List<ToolbarGroup> menuGroups5 = new ArrayList<>(5);
  public static final List<ToolbarGroup> menuGroups6 = new ArrayList<>(6);
  public static final List<ToolbarGroup> menuGroups8 = new ArrayList<>(8);
  public static final List<ToolbarGroup> menuGroups10 = new ArrayList<>(10);
  /**
   * Twenty is an initial capacity, not a limit: the static block adds 26 single entries and the
   * ArrayList grows to hold them.
   */
  public static final List<ToolbarGroup> allMenuGroups = new ArrayList<>(20);

  static {
    // At width 4 the first group absorbs the items of the first, second and fourth groups, 14 ids
    // in all, with secondCreationGroupItem2 ahead of Item1. When the original menu has no item
    // with this group's id, limitItems generates the group with the first found item as its
    // default, so this order decides which tool the button shows.
    menuGroups4.add(new ToolbarGroup(MenuIds.firstCreationGroup, new int[] { MenuIds.firstCreationGroupItem1, MenuIds.firstCreationGroupItem2, MenuIds.firstCreationGroupItem3, MenuIds.firstCreationGroupItem4, MenuIds.firstCreationGroupItem5, MenuIds.secondCreationGroupItem2, MenuIds.secondCreationGroupItem1, MenuIds.secondCreationGroupItem3, MenuIds.secondCreationGroupItem4, MenuIds.secondCreationGroupItem5, MenuIds.fourthCreationGroupItem1, MenuIds.fourthCreationGroupItem2, MenuIds.fourthCreationGroupItem3, MenuIds.fourthCreationGroupItem4 }));
    // The third group keeps all ten of its items at widths 4 to 7; from width 8 its tenth item
    // becomes its own entry.
    menuGroups4.add(new ToolbarGroup(MenuIds.thirdCreationGroup, new int[] { MenuIds.thirdCreationGroupItem1, MenuIds.thirdCreationGroupItem2, MenuIds.thirdCreationGroupItem3, MenuIds.thirdCreationGroupItem4, MenuIds.thirdCreationGroupItem5, MenuIds.thirdCreationGroupItem6, MenuIds.thirdCreationGroupItem7, MenuIds.thirdCreationGroupItem8, MenuIds.thirdCreationGroupItem9, MenuIds.thirdCreationGroupItem10 }));
    // For a single id, limitItems looks at the top level and one submenu level down, and drops the
    // entry if the id is not found.
    menuGroups4.add(new ToolbarGroup(MenuIds.standaloneCreationItem));
    // The last group comes at the end of every grouped layout; from width 8 its two items stand
    // alone.
    menuGroups4.add(new ToolbarGroup(MenuIds.lastCreationGroup, new int[] { MenuIds.lastCreationGroupItem1, MenuIds.lastCreationGroupItem2 }));

    // Width 5 gives the first group its own entry and folds the fourth group's four items into the
    // second group, giving nine ids there.
    menuGroups5.add(new ToolbarGroup(MenuIds.firstCreationGroup, new int[] { MenuIds.firstCreationGroupItem1, MenuIds.firstCreationGroupItem2, MenuIds.firstCreationGroupItem3, MenuIds.firstCreationGroupItem4, MenuIds.firstCreationGroupItem5 }));
    menuGroups5.add(new ToolbarGroup(MenuIds.secondCreationGroup, new int[] { MenuIds.secondCreationGroupItem1, MenuIds.secondCreationGroupItem2, MenuIds.secondCreationGroupItem3, MenuIds.secondCreationGroupItem4, MenuIds.secondCreationGroupItem5, MenuIds.fourthCreationGroupItem1, MenuIds.fourthCreationGroupItem2, MenuIds.fourthCreationGroupItem3, MenuIds.fourthCreationGroupItem4 }));
    menuGroups5.add(new ToolbarGroup(MenuIds.thirdCreationGroup, new int[] { MenuIds.thirdCreationGroupItem1, MenuIds.thirdCreationGroupItem2, MenuIds.thirdCreationGroupItem3, MenuIds.thirdCreationGroupItem4, MenuIds.thirdCreationGroupItem5, MenuIds.thirdCreationGroupItem6, MenuIds.thirdCreationGroupItem7, MenuIds.thirdCreationGroupItem8, MenuIds.thirdCreationGroupItem9, MenuIds.thirdCreationGroupItem10 }));
    menuGroups5.add(new ToolbarGroup(MenuIds.standaloneCreationItem));
    menuGroups5.add(new ToolbarGroup(MenuIds.lastCreationGroup, new int[] { MenuIds.lastCreationGroupItem1, MenuIds.lastCreationGroupItem2 }));

    // Width 6, also used at 7, gives each of the five groups its own entry, plus the standalone
    // item.
    menuGroups6.add(new ToolbarGroup(MenuIds.firstCreationGroup, new int[] { MenuIds.firstCreationGroupItem1, MenuIds.firstCreationGroupItem2, MenuIds.firstCreationGroupItem3, MenuIds.firstCreationGroupItem4, MenuIds.firstCreationGroupItem5 }));
    menuGroups6.add(new ToolbarGroup(MenuIds.secondCreationGroup, new int[] { MenuIds.secondCreationGroupItem1, MenuIds.secondCreationGroupItem2, MenuIds.secondCreationGroupItem3, MenuIds.secondCreationGroupItem4, MenuIds.secondCreationGroupItem5 }));
    menuGroups6.add(new ToolbarGroup(MenuIds.thirdCreationGroup, new int[] { MenuIds.thirdCreationGroupItem1, MenuIds.thirdCreationGroupItem2, MenuIds.thirdCreationGroupItem3, MenuIds.thirdCreationGroupItem4, MenuIds.thirdCreationGroupItem5, MenuIds.thirdCreationGroupItem6, MenuIds.thirdCreationGroupItem7, MenuIds.thirdCreationGroupItem8, MenuIds.thirdCreationGroupItem9, MenuIds.thirdCreationGroupItem10 }));
    menuGroups6.add(new ToolbarGroup(MenuIds.fourthCreationGroup, new int[] { MenuIds.fourthCreationGroupItem1, MenuIds.fourthCreationGroupItem2, MenuIds.fourthCreationGroupItem3, MenuIds.fourthCreationGroupItem4 }));
    menuGroups6.add(new ToolbarGroup(MenuIds.standaloneCreationItem));
    menuGroups6.add(new ToolbarGroup(MenuIds.lastCreationGroup, new int[] { MenuIds.lastCreationGroupItem1, MenuIds.lastCreationGroupItem2 }));

    // Width 8, also used at 9, keeps four grouped entries and splits out thirdCreationGroupItem10
    // and both last-group items, giving 4 + 4 = 8 entries.
    menuGroups8.add(new ToolbarGroup(MenuIds.firstCreationGroup, new int[] { MenuIds.firstCreationGroupItem1, MenuIds.firstCreationGroupItem2, MenuIds.firstCreationGroupItem3, MenuIds.firstCreationGroupItem4, MenuIds.firstCreationGroupItem5 }));
    menuGroups8.add(new ToolbarGroup(MenuIds.secondCreationGroup, new int[] { MenuIds.secondCreationGroupItem1, MenuIds.secondCreationGroupItem2, MenuIds.secondCreationGroupItem3, MenuIds.secondCreationGroupItem4, MenuIds.secondCreationGroupItem5 }));
    menuGroups8.add(new ToolbarGroup(MenuIds.thirdCreationGroup, new int[] { MenuIds.thirdCreationGroupItem1, MenuIds.thirdCreationGroupItem2, MenuIds.thirdCreationGroupItem3, MenuIds.thirdCreationGroupItem4, MenuIds.thirdCreationGroupItem5, MenuIds.thirdCreationGroupItem6, MenuIds.thirdCreationGroupItem7, MenuIds.thirdCreationGroupItem8, MenuIds.thirdCreationGroupItem9 }));
    menuGroups8.add(new ToolbarGroup(MenuIds.fourthCreationGroup, new int[] { MenuIds.fourthCreationGroupItem1, MenuIds.fourthCreationGroupItem2, MenuIds.fourthCreationGroupItem3, MenuIds.fourthCreationGroupItem4 }));
    menuGroups8.add(new ToolbarGroup(MenuIds.thirdCreationGroupItem10));
    menuGroups8.add(new ToolbarGroup(MenuIds.standaloneCreationItem));
    menuGroups8.add(new ToolbarGroup(MenuIds.lastCreationGroupItem1));
    menuGroups8.add(new ToolbarGroup(MenuIds.lastCreationGroupItem2));

    // Width 10 applies from 10 up to one below the original item count. The first group also takes
    // secondCreationGroupItem4, while the second group's items 2, 3 and 5 become single entries.
    menuGroups10.add(new ToolbarGroup(MenuIds.firstCreationGroup, new int[] { MenuIds.firstCreationGroupItem1, MenuIds.firstCreationGroupItem2, MenuIds.firstCreationGroupItem3, MenuIds.firstCreationGroupItem4, MenuIds.firstCreationGroupItem5, MenuIds.secondCreationGroupItem4 }));
    menuGroups10.add(new ToolbarGroup(MenuIds.secondCreationGroupItem2));
    menuGroups10.add(new ToolbarGroup(MenuIds.secondCreationGroupItem3));
    menuGroups10.add(new ToolbarGroup(MenuIds.secondCreationGroupItem5));
    menuGroups10.add(new ToolbarGroup(MenuIds.thirdCreationGroup, new int[] { MenuIds.thirdCreationGroupItem1, MenuIds.thirdCreationGroupItem2, MenuIds.thirdCreationGroupItem3, MenuIds.thirdCreationGroupItem4, MenuIds.thirdCreationGroupItem5, MenuIds.thirdCreationGroupItem6, MenuIds.thirdCreationGroupItem7, MenuIds.thirdCreationGroupItem8, MenuIds.thirdCreationGroupItem9 }));
    menuGroups10.add(new ToolbarGroup(MenuIds.fourthCreationGroup, new int[] { MenuIds.fourthCreationGroupItem1, MenuIds.fourthCreationGroupItem2, MenuIds.fourthCreationGroupItem3, MenuIds.fourthCreationGroupItem4 }));
    menuGroups10.add(new ToolbarGroup(MenuIds.thirdCreationGroupItem10));
    menuGroups10.add(new ToolbarGroup(MenuIds.standaloneCreationItem));
    menuGroups10.add(new ToolbarGroup(MenuIds.lastCreationGroupItem1));
    menuGroups10.add(new ToolbarGroup(MenuIds.lastCreationGroupItem2));

    // Used when no narrower layout applies. Every entry is a single id, so limitItems builds no
    // group buttons and each found item stands alone, in this order.
    allMenuGroups.add(new ToolbarGroup(MenuIds.firstCreationGroupItem1));
    allMenuGroups.add(new ToolbarGroup(MenuIds.firstCreationGroupItem2));
    allMenuGroups.add(new ToolbarGroup(MenuIds.firstCreationGroupItem3));
    allMenuGroups.add(new ToolbarGroup(MenuIds.firstCreationGroupItem4));
    allMenuGroups.add(new ToolbarGroup(MenuIds.firstCreationGroupItem5));
    allMenuGroups.add(new ToolbarGroup(MenuIds.secondCreationGroupItem2));
    allMenuGroups.add(new ToolbarGroup(MenuIds.secondCreationGroupItem3));
    allMenuGroups.add(new ToolbarGroup(MenuIds.secondCreationGroupItem4));
    allMenuGroups.add(new ToolbarGroup(MenuIds.secondCreationGroupItem5));
    allMenuGroups.add(new ToolbarGroup(MenuIds.thirdCreationGroupItem1));
    allMenuGroups.add(new ToolbarGroup(MenuIds.thirdCreationGroupItem2));
    allMenuGroups.add(new ToolbarGroup(MenuIds.thirdCreationGroupItem3));
    allMenuGroups.add(new ToolbarGroup(MenuIds.thirdCreationGroupItem4));
    allMenuGroups.add(new ToolbarGroup(MenuIds.thirdCreationGroupItem5));
    allMenuGroups.add(new ToolbarGroup(MenuIds.thirdCreationGroupItem6));
    allMenuGroups.add(new ToolbarGroup(MenuIds.thirdCreationGroupItem7));
    allMenuGroups.add(new ToolbarGroup(MenuIds.thirdCreationGroupItem8));
    allMenuGroups.add(new ToolbarGroup(MenuIds.thirdCreationGroupItem9));
    allMenuGroups.add(new ToolbarGroup(MenuIds.fourthCreationGroupItem1));
    allMenuGroups.add(new ToolbarGroup(MenuIds.fourthCreationGroupItem2));
    allMenuGroups.add(new ToolbarGroup(MenuIds.fourthCreationGroupItem3));
    allMenuGroups.add(new ToolbarGroup(MenuIds.fourthCreationGroupItem4));
    allMenuGroups.add(new ToolbarGroup(MenuIds.thirdCreationGroupItem10));
    allMenuGroups.add(new ToolbarGroup(MenuIds.standaloneCreationItem));
    allMenuGroups.add(new ToolbarGroup(MenuIds.lastCreationGroupItem1));
    allMenuGroups.add(new ToolbarGroup(MenuIds.lastCreationGroupItem2));
  }
}
