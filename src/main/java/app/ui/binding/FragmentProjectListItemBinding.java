/*
 * View binding for a project list row with a ConstraintLayout root. It holds an overflow icon, a
 * touch-target frame, custom identifier and status views, and text views for date, order number,
 * city, title and unread count. inflate creates the row against a parent and passes it to bind,
 * which resolves each child by id in a fixed order and returns the binding or throws, naming the
 * first missing id. Only the three-argument inflate exists, so callers always supply the parent
 * argument.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.utils.views.ProjectIdentifierView;
import io.ixvovel.mycrafty.utils.views.ProjectStatusView;

public final class FragmentProjectListItemBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView overflowButton;

  /**
   * Held as the custom identifier view type; bind finds it under the id projectFolderNameTextView,
   * so the field name and the id differ.
   */
  public final ProjectIdentifierView projectFolderName;

  /**
   * Found under the id projectNameTextView but cast to the status view type, so the layout view
   * with that id must be of that class.
   */
  public final ProjectStatusView projectStatus;

  public final TextView projectOverviewDate;

  public final FrameLayout overviewMenuTouchTarget;

  public final TextView orderNumber;

  public final TextView projectCity;

  public final TextView projectTitle;

  public final TextView unreadCount;

  private FragmentProjectListItemBinding(ConstraintLayout rootView,
      ImageView overflowButton, ProjectIdentifierView projectFolderName,
      ProjectStatusView projectStatus, TextView projectOverviewDate,
      FrameLayout overviewMenuTouchTarget, TextView orderNumber,
      TextView projectCity, TextView projectTitle, TextView unreadCount) {
    this.rootView = rootView;
    this.overflowButton = overflowButton;
    this.projectFolderName = projectFolderName;
    this.projectStatus = projectStatus;
    this.projectOverviewDate = projectOverviewDate;
    this.overviewMenuTouchTarget = overviewMenuTouchTarget;
    this.orderNumber = orderNumber;
    this.projectCity = projectCity;
    this.projectTitle = projectTitle;
    this.unreadCount = unreadCount;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentProjectListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses the parent for layout params without attaching. Attachment happens afterwards only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_project_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProjectListItemBinding bind(View rootView) {
    int id;
    // id is updated before each lookup so the shared throw below reports the view that was not
    // found; when several are missing, the first one in this order is reported.
    missingId: {
      id = R.id.overflowButton;
      ImageView overflowButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (overflowButton == null) {
        break missingId;
      }

      // This cast and the next fail with ClassCastException, not the missing-view error, if the
      // ids resolve to other view types.
      id = R.id.projectFolderNameTextView;
      ProjectIdentifierView projectFolderName = (ProjectIdentifierView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (projectFolderName == null) {
        break missingId;
      }

      id = R.id.projectNameTextView;
      ProjectStatusView projectStatus = (ProjectStatusView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (projectStatus == null) {
        break missingId;
      }

      id = R.id.projectOverviewDate;
      TextView projectOverviewDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (projectOverviewDate == null) {
        break missingId;
      }

      id = R.id.projectOverviewMenuTouchTarget;
      FrameLayout overviewMenuTouchTarget = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (overviewMenuTouchTarget == null) {
        break missingId;
      }

      id = R.id.projectOverviewOrderNumber;
      TextView orderNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.projectOverviewProjectCity;
      TextView projectCity = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (projectCity == null) {
        break missingId;
      }

      id = R.id.projectOverviewProjectTitle;
      TextView projectTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (projectTitle == null) {
        break missingId;
      }

      id = R.id.projectOverviewUnreadCount;
      TextView unreadCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (unreadCount == null) {
        break missingId;
      }

      // All nine children were found; the root cast requires the inflated root to be a
      // ConstraintLayout.
      return new FragmentProjectListItemBinding((ConstraintLayout) rootView, overflowButton,
          projectFolderName, projectStatus, projectOverviewDate, overviewMenuTouchTarget,
          orderNumber, projectCity, projectTitle, unreadCount);
    }
    // Only reachable through break; builds the message from the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
