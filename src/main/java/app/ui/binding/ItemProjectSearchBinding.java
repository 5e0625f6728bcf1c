/*
 * Binds one row of the fragment_project_search_item layout: a ConstraintLayout root with a folder
 * block and its name, an overflow icon, a menu touch-target frame, a ProjectIdentifierView, a
 * ProjectStatusView, and five text views for date, order number, city, title and unread count.
 * inflate builds the tree against the given parent, and bind resolves all eleven children in a
 * fixed order, failing on the first absent one. The binding keeps only final view references;
 * whoever holds it fills in the row content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class ItemProjectSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.fragment_project_list_item_projectfolder.
   */
  @NonNull
  public final LinearLayout fragmentProjectFolder;

  @NonNull
  public final TextView fragmentProjectFolderName;

  @NonNull
  public final ImageView overflowButton;

  /**
   * A custom view type, not a TextView, looked up by R.id.projectFolderNameTextView.
   */
  @NonNull
  public final ProjectIdentifierView projectFolderNameTextView;

  /**
   * Also a custom view, of type ProjectStatusView, looked up by R.id.projectNameTextView.
   */
  @NonNull
  public final ProjectStatusView projectNameTextView;

  @NonNull
  public final TextView projectOverviewDate;

  @NonNull
  public final FrameLayout projectOverviewMenuTouchTarget;

  @NonNull
  public final TextView projectOverviewOrderNumber;

  @NonNull
  public final TextView projectOverviewProjectCity;

  @NonNull
  public final TextView projectOverviewProjectTitle;

  @NonNull
  public final TextView projectOverviewUnreadCount;

  private ItemProjectSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout fragmentProjectFolder, @NonNull TextView fragmentProjectFolderName,
      @NonNull ImageView overflowButton,
      @NonNull ProjectIdentifierView projectFolderNameTextView,
      @NonNull ProjectStatusView projectNameTextView, @NonNull TextView projectOverviewDate,
      @NonNull FrameLayout projectOverviewMenuTouchTarget,
      @NonNull TextView projectOverviewOrderNumber, @NonNull TextView projectOverviewProjectCity,
      @NonNull TextView projectOverviewProjectTitle, @NonNull TextView projectOverviewUnreadCount) {
    this.rootView = rootView;
    this.fragmentProjectFolder = fragmentProjectFolder;
    this.fragmentProjectFolderName = fragmentProjectFolderName;
    this.overflowButton = overflowButton;
    this.projectFolderNameTextView = projectFolderNameTextView;
    this.projectNameTextView = projectNameTextView;
    this.projectOverviewDate = projectOverviewDate;
    this.projectOverviewMenuTouchTarget = projectOverviewMenuTouchTarget;
    this.projectOverviewOrderNumber = projectOverviewOrderNumber;
    this.projectOverviewProjectCity = projectOverviewProjectCity;
    this.projectOverviewProjectTitle = projectOverviewProjectTitle;
    this.projectOverviewUnreadCount = projectOverviewUnreadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProjectSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. attachToParent true requires a non-null parent, because
    // the root is added by hand below.
    View root = inflater.inflate(R.layout.fragment_project_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProjectSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The eleven lookups follow field order, so when several views are missing only the earliest
      // is reported. For example, with both overflowButton and projectOverviewDate missing, the
      // message names overflowButton.
      id = R.id.fragment_project_list_item_projectfolder;
      LinearLayout fragmentProjectFolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProjectFolder == null) {
        break missingId;
      }

      id = R.id.fragment_project_list_item_projectfolder_name;
      TextView fragmentProjectFolderName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProjectFolderName == null) {
        break missingId;
      }

      id = R.id.overflowButton;
      ImageView overflowButton = ViewBindings.findChildViewById(rootView, id);
      if (overflowButton == null) {
        break missingId;
      }

      id = R.id.projectFolderNameTextView;
      // The target type comes from this declaration, so a view of another class at this ID throws
      // ClassCastException here, before the null check could report it as missing.
      ProjectIdentifierView projectFolderNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (projectFolderNameTextView == null) {
        break missingId;
      }

      id = R.id.projectNameTextView;
      ProjectStatusView projectNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (projectNameTextView == null) {
        break missingId;
      }

      id = R.id.projectOverviewDate;
      TextView projectOverviewDate = ViewBindings.findChildViewById(rootView, id);
      if (projectOverviewDate == null) {
        break missingId;
      }

      id = R.id.projectOverviewMenuTouchTarget;
      FrameLayout projectOverviewMenuTouchTarget = ViewBindings.findChildViewById(rootView, id);
      if (projectOverviewMenuTouchTarget == null) {
        break missingId;
      }

      id = R.id.projectOverviewOrderNumber;
      TextView projectOverviewOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (projectOverviewOrderNumber == null) {
        break missingId;
      }

      id = R.id.projectOverviewProjectCity;
      TextView projectOverviewProjectCity = ViewBindings.findChildViewById(rootView, id);
      if (projectOverviewProjectCity == null) {
        break missingId;
      }

      id = R.id.projectOverviewProjectTitle;
      TextView projectOverviewProjectTitle = ViewBindings.findChildViewById(rootView, id);
      if (projectOverviewProjectTitle == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor below means all eleven views were found.
      id = R.id.projectOverviewUnreadCount;
      TextView projectOverviewUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (projectOverviewUnreadCount == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after every child lookup succeeded.
      return new ItemProjectSearchBinding((ConstraintLayout) rootView, fragmentProjectFolder,
          fragmentProjectFolderName, overflowButton, projectFolderNameTextView, projectNameTextView,
          projectOverviewDate, projectOverviewMenuTouchTarget, projectOverviewOrderNumber,
          projectOverviewProjectCity, projectOverviewProjectTitle, projectOverviewUnreadCount);
    }
    // If projectOverviewCity is the first absent view, id equals R.id.projectOverviewProjectCity
    // and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
