package toolbar.menu;

import android.content.Context;
import android.util.Log;

import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.IdListFormatter;

import java.util.Arrays;
import java.util.List;

import app.pdf.ui.MenuIds;

/**
 * A group id together with the ids of the menu items in that group.
 * Without item ids it stands for a single menu item.
 */
public class ToolbarGroup {
  public final int groupId;
  /**
   * Kept as passed, not copied. Null marks a single item whose id is held in groupId.
   */
  public final int[] itemIds;

  public ToolbarGroup(int groupId) {
    this(groupId, null);
  }

  public ToolbarGroup(int groupId, int[] itemIds) {
    // Only groups with items are checked, so single items may use any id.
    if (!validGroupIds.contains(groupId) && itemIds != null) {
      // A group with items needs one of the valid group ids; report any other id.
      String groupValidator = "";
      String groupName = "unknown";
      Context context = Modules.getApplicationContext();
      if (context != null) {
        // getResourceEntryName throws Resources.NotFoundException when groupId is not a resource
        // id.
        groupName = context.getResources().getResourceEntryName(groupId);
        groupValidator = "are " + IdListFormatter.formatResourceIds(validGroupIds, context);
      } else {
        groupValidator = "start with pspdf__annotation_creation_toolbar_group or pspdf__annotation_editing_toolbar_group";
      }

      String message = String.format(
          "Illegal id (%s) was passed in for group MenuItem. Valid ids %s. This will throw an exception starting with PSPDFKit for Android 7.0",
          groupName, groupValidator);
      // The exception is only logged with its stack trace and never thrown, so construction goes
      // on.
      Log.e("PSPDFKit", message, new IllegalArgumentException(message));

      // Replace a legacy group id with its valid counterpart.
      if (groupId == MenuIds.legacyLastCreationGroup) {
        groupId = MenuIds.lastCreationGroup;
      } else if (groupId == MenuIds.legacyThirdEditingGroup) {
        groupId = MenuIds.thirdEditingGroup;
      } else if (groupId == MenuIds.legacySubmenuGroup) {
        groupId = MenuIds.submenuGroup;
      }
    }

    // Invalid ids other than the three legacy ones are stored unchanged.
    this.groupId = groupId;
    this.itemIds = itemIds;
  }

  /**
   * Initialized when the class loads, before any constructor runs, even though it is declared
   * below the constructor.
   */
  private static final List<Integer> validGroupIds = Arrays.asList(MenuIds.firstCreationGroup, MenuIds.thirdCreationGroup, MenuIds.secondCreationGroup, MenuIds.fourthCreationGroup, MenuIds.lastCreationGroup, MenuIds.thirdEditingGroup, MenuIds.firstEditingGroup, MenuIds.secondEditingGroup, MenuIds.lastEditingGroup, MenuIds.submenuGroup);
}
