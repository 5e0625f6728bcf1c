/*
 * Binds the archive search list item layout. inflate creates the view tree from the layout
 * resource and hands it to bind, which looks up eight child views by id and wraps them with the
 * root in an immutable holder. Callers read the public fields to fill in the row, and getRoot
 * returns the ConstraintLayout to hand to a list or parent. If any expected id is absent, bind
 * stops at the first one and throws, so a layout edit that drops an id fails at bind time rather
 * than later with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.utils.views.ProjectIdentifierView;
import io.ixvovel.mycrafty.utils.views.ProjectStatusView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArchiveSearchItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the given root to ConstraintLayout,
   * so a layout whose top element is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton archiveRestoreImageButton;

  @NonNull
  public final LinearLayout projectFolder;

  @NonNull
  public final TextView projectFolderName;

  @NonNull
  public final ProjectIdentifierView projectFolderNameTextView;

  @NonNull
  public final ProjectStatusView projectStatus;

  @NonNull
  public final TextView projectOrderNumber;

  @NonNull
  public final TextView projectCity;

  @NonNull
  public final TextView projectTitle;

  private ArchiveSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton archiveRestoreImageButton, @NonNull LinearLayout projectFolder,
      @NonNull TextView projectFolderName, @NonNull ProjectIdentifierView projectFolderNameTextView,
      @NonNull ProjectStatusView projectStatus, @NonNull TextView projectOrderNumber,
      @NonNull TextView projectCity, @NonNull TextView projectTitle) {
    this.rootView = rootView;
    this.archiveRestoreImageButton = archiveRestoreImageButton;
    this.projectFolder = projectFolder;
    this.projectFolderName = projectFolderName;
    this.projectFolderNameTextView = projectFolderNameTextView;
    this.projectStatus = projectStatus;
    this.projectOrderNumber = projectOrderNumber;
    this.projectCity = projectCity;
    this.projectTitle = projectTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that its LayoutParams are applied to the
    // root, while attaching is left to the next step; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_archive_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveSearchItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so on break id still names the view that was not
    // found; with several missing, only the first in this order is reported.
    missingId: {
      id = R.id.archiveRestoreImageButton;
      ImageButton archiveRestoreImageButton = ViewBindings.findChildViewById(rootView, id);
      if (archiveRestoreImageButton == null) {
        break missingId;
      }

      id = R.id.fragment_project_list_item_projectfolder;
      LinearLayout projectFolder = ViewBindings.findChildViewById(rootView, id);
      if (projectFolder == null) {
        break missingId;
      }

      id = R.id.fragment_project_list_item_projectfolder_name;
      TextView projectFolderName = ViewBindings.findChildViewById(rootView, id);
      if (projectFolderName == null) {
        break missingId;
      }

      id = R.id.projectFolderNameTextView;
      ProjectIdentifierView projectFolderNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (projectFolderNameTextView == null) {
        break missingId;
      }

      id = R.id.projectNameTextView;
      // The status view is looked up under the projectNameTextView id, so renaming that id in the
      // layout means changing this line too.
      ProjectStatusView projectStatus = ViewBindings.findChildViewById(rootView, id);
      if (projectStatus == null) {
        break missingId;
      }

      id = R.id.projectOverviewOrderNumber;
      TextView projectOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (projectOrderNumber == null) {
        break missingId;
      }

      id = R.id.projectOverviewProjectCity;
      TextView projectCity = ViewBindings.findChildViewById(rootView, id);
      if (projectCity == null) {
        break missingId;
      }

      id = R.id.projectOverviewProjectTitle;
      TextView projectTitle = ViewBindings.findChildViewById(rootView, id);
      if (projectTitle == null) {
        break missingId;
      }

      return new ArchiveSearchItemBinding((ConstraintLayout) rootView, archiveRestoreImageButton,
          projectFolder, projectFolderName, projectFolderNameTextView, projectStatus,
          projectOrderNumber, projectCity, projectTitle);
    }
    // getResourceName turns the int id into its package:type/name form, e.g. a missing projectCity
    // yields a message ending in id/projectOverviewProjectCity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
