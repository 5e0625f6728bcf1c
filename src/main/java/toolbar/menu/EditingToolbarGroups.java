/*
 * Holds the fixed layouts of the editing toolbar, one list per width step. EditingToolbarMenu
 * returns them as shared objects, and GroupedToolbarMenu.limitItems expands them into toolbar
 * items. As the width grows, items of the last group leave it to stand alone, until at the widest
 * step every item stands alone. The static block fills every list once, when the class is first
 * used.
 */
package toolbar.menu;

import java.util.ArrayList;
import java.util.List;

import app.pdf.ui.MenuIds;

public class EditingToolbarGroups {
  /**
   * Lists menuGroups4 to menuGroups7 hold as many entries as the width that selects them.
   */
  public static final List<ToolbarGroup> menuGroups4 = new ArrayList<>(4);
  public static final List<ToolbarGroup> menuGroups5 = new ArrayList<>(5);
  public static final List<ToolbarGroup> menuGroups6 = new ArrayList<>(6);
  public static final List<ToolbarGroup> menuGroups7 = new ArrayList<>(7);
  public static final List<ToolbarGroup> menuGroups9 = new ArrayList<>(9);

  static {
    // At width 4 all four groups keep every item, and the last group holds all four of its ids.
    menuGroups4.add(new ToolbarGroup(MenuIds.firstEditingGroup, new int[] { MenuIds.firstEditingGroupItem1, MenuIds.firstEditingGroupItem2 }));
    menuGroups4.add(new ToolbarGroup(MenuIds.secondEditingGroup, new int[] {  MenuIds.secondEditingGroupItem1, MenuIds.secondEditingGroupItem2, MenuIds.secondEditingGroupItem3 }));
    menuGroups4.add(new ToolbarGroup(MenuIds.thirdEditingGroup, new int[] {  MenuIds.thirdEditingGroupItem1, MenuIds.thirdEditingGroupItem2 }));
    menuGroups4.add(new ToolbarGroup(MenuIds.lastEditingGroup, new int[] {  MenuIds.lastEditingGroupItem1, MenuIds.lastEditingGroupItem2, MenuIds.lastEditingGroupItem3, MenuIds.lastEditingGroupItem4 }));

    menuGroups5.add(new ToolbarGroup(MenuIds.firstEditingGroup, new int[] { MenuIds.firstEditingGroupItem1, MenuIds.firstEditingGroupItem2 }));
    menuGroups5.add(new ToolbarGroup(MenuIds.secondEditingGroup, new int[] { MenuIds.secondEditingGroupItem1, MenuIds.secondEditingGroupItem2, MenuIds.secondEditingGroupItem3 }));
    // Width 5 places the last group, without its first item, ahead of the third group.
    // lastEditingGroupItem1 stands alone at the end here and in every wider layout.
    menuGroups5.add(new ToolbarGroup(MenuIds.lastEditingGroup, new int[] { MenuIds.lastEditingGroupItem2, MenuIds.lastEditingGroupItem3, MenuIds.lastEditingGroupItem4 }));
    menuGroups5.add(new ToolbarGroup(MenuIds.thirdEditingGroup, new int[] { MenuIds.thirdEditingGroupItem1, MenuIds.thirdEditingGroupItem2 }));
    menuGroups5.add(new ToolbarGroup(MenuIds.lastEditingGroupItem1));

    menuGroups6.add(new ToolbarGroup(MenuIds.firstEditingGroup, new int[] { MenuIds.firstEditingGroupItem1, MenuIds.firstEditingGroupItem2 }));
    menuGroups6.add(new ToolbarGroup(MenuIds.secondEditingGroup, new int[] {  MenuIds.secondEditingGroupItem1, MenuIds.secondEditingGroupItem2, MenuIds.secondEditingGroupItem3 }));
    // Width 6 splits lastEditingGroupItem3 out in front of the third group, leaving the last group
    // with items 2 and 4.
    menuGroups6.add(new ToolbarGroup(MenuIds.lastEditingGroupItem3));
    menuGroups6.add(new ToolbarGroup(MenuIds.thirdEditingGroup, new int[] {  MenuIds.thirdEditingGroupItem1, MenuIds.thirdEditingGroupItem2 }));
    menuGroups6.add(new ToolbarGroup(MenuIds.lastEditingGroup, new int[] {  MenuIds.lastEditingGroupItem2, MenuIds.lastEditingGroupItem4 }));
    menuGroups6.add(new ToolbarGroup(MenuIds.lastEditingGroupItem1));

    menuGroups7.add(new ToolbarGroup(MenuIds.firstEditingGroup, new int[] { MenuIds.firstEditingGroupItem1, MenuIds.firstEditingGroupItem2 }));
    menuGroups7.add(new ToolbarGroup(MenuIds.secondEditingGroup, new int[] {  MenuIds.secondEditingGroupItem1, MenuIds.secondEditingGroupItem2, MenuIds.secondEditingGroupItem3 }));
    // Width 7, also used at 8, keeps only the first three groups grouped. Items 2 and 3 of the
    // last group come before the third group, and items 4 and 1 come after it.
    menuGroups7.add(new ToolbarGroup(MenuIds.lastEditingGroupItem2));
    menuGroups7.add(new ToolbarGroup(MenuIds.lastEditingGroupItem3));
    menuGroups7.add(new ToolbarGroup(MenuIds.thirdEditingGroup, new int[] {  MenuIds.thirdEditingGroupItem1, MenuIds.thirdEditingGroupItem2 }));
    menuGroups7.add(new ToolbarGroup(MenuIds.lastEditingGroupItem4));
    menuGroups7.add(new ToolbarGroup(MenuIds.lastEditingGroupItem1));

    // Used at widths of 9 and up and at any width below 4. All eleven ids are single entries, so
    // no group buttons are built.
    menuGroups9.add(new ToolbarGroup(MenuIds.firstEditingGroupItem1));
    menuGroups9.add(new ToolbarGroup(MenuIds.firstEditingGroupItem2));
    menuGroups9.add(new ToolbarGroup(MenuIds.secondEditingGroupItem1));
    menuGroups9.add(new ToolbarGroup(MenuIds.secondEditingGroupItem2));
    menuGroups9.add(new ToolbarGroup(MenuIds.secondEditingGroupItem3));
    menuGroups9.add(new ToolbarGroup(MenuIds.lastEditingGroupItem2));
    menuGroups9.add(new ToolbarGroup(MenuIds.lastEditingGroupItem3));
    menuGroups9.add(new ToolbarGroup(MenuIds.thirdEditingGroupItem1));
    menuGroups9.add(new ToolbarGroup(MenuIds.thirdEditingGroupItem2));
    menuGroups9.add(new ToolbarGroup(MenuIds.lastEditingGroupItem4));
    menuGroups9.add(new ToolbarGroup(MenuIds.lastEditingGroupItem1));
  }
}
