/*
 * Holds four fixed layouts for a toolbar with two leading items, one submenu group of five ids and
 * one trailing item. SubmenuToolbarMenu returns them as shared lists, and limitItems expands them.
 * Each wider step takes the next submenu item out of the group and shows it alone.
 */
package toolbar.menu;

import java.util.ArrayList;
import java.util.List;

import app.pdf.ui.MenuIds;

public class SubmenuToolbarGroups {
  public static final List<ToolbarGroup> menuGroups4 = new ArrayList<>(4);
  public static final List<ToolbarGroup> menuGroups5 = new ArrayList<>(5);
  public static final List<ToolbarGroup> menuGroups6 = new ArrayList<>(6);
  public static final List<ToolbarGroup> menuGroups7 = new ArrayList<>(7);

  static {
    menuGroups4.add(new ToolbarGroup(MenuIds.firstSubmenuItem));
    menuGroups4.add(new ToolbarGroup(MenuIds.secondSubmenuItem));
    // At width 4 all five submenu ids sit in one group button, giving four entries.
    menuGroups4.add(
        new ToolbarGroup(MenuIds.submenuGroup,
            new int[] { MenuIds.submenuGroupItem1, MenuIds.submenuGroupItem2, MenuIds.submenuGroupItem3, MenuIds.submenuGroupItem4, MenuIds.submenuGroupItem5 }));
    menuGroups4.add(new ToolbarGroup(MenuIds.lastSubmenuItem));

    menuGroups5.add(new ToolbarGroup(MenuIds.firstSubmenuItem));
    menuGroups5.add(new ToolbarGroup(MenuIds.secondSubmenuItem));
    // Width 5 brings submenuGroupItem1 out ahead of the group, which keeps items 2 to 5.
    menuGroups5.add(new ToolbarGroup(MenuIds.submenuGroupItem1));
    menuGroups5.add(
        new ToolbarGroup(MenuIds.submenuGroup, new int[] { MenuIds.submenuGroupItem2, MenuIds.submenuGroupItem3, MenuIds.submenuGroupItem4, MenuIds.submenuGroupItem5 }));
    menuGroups5.add(new ToolbarGroup(MenuIds.lastSubmenuItem));

    menuGroups6.add(new ToolbarGroup(MenuIds.firstSubmenuItem));
    menuGroups6.add(new ToolbarGroup(MenuIds.secondSubmenuItem));
    menuGroups6.add(new ToolbarGroup(MenuIds.submenuGroupItem1));
    menuGroups6.add(new ToolbarGroup(MenuIds.submenuGroupItem2));
    // Three ids stay grouped at width 6.
    menuGroups6.add(
        new ToolbarGroup(MenuIds.submenuGroup, new int[] { MenuIds.submenuGroupItem3, MenuIds.submenuGroupItem4, MenuIds.submenuGroupItem5 }));
    menuGroups6.add(new ToolbarGroup(MenuIds.lastSubmenuItem));

    // The full layout has eight single entries and no group button.
    menuGroups7.add(new ToolbarGroup(MenuIds.firstSubmenuItem));
    menuGroups7.add(new ToolbarGroup(MenuIds.secondSubmenuItem));
    menuGroups7.add(new ToolbarGroup(MenuIds.submenuGroupItem1));
    menuGroups7.add(new ToolbarGroup(MenuIds.submenuGroupItem2));
    menuGroups7.add(new ToolbarGroup(MenuIds.submenuGroupItem3));
    menuGroups7.add(new ToolbarGroup(MenuIds.submenuGroupItem4));
    menuGroups7.add(new ToolbarGroup(MenuIds.submenuGroupItem5));
    menuGroups7.add(new ToolbarGroup(MenuIds.lastSubmenuItem));
  }
}
