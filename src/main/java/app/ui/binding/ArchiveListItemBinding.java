/*
 * Inflates or wraps the archive list item layout and gives typed references to its seven child
 * views plus the LinearLayout root. inflate builds the view tree and passes it to bind. bind
 * resolves each child by id in a fixed order, then either returns a fully populated instance or
 * throws, naming the first id it could not find. Callers read the public final fields directly,
 * and getRoot exposes the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.utils.views.ProjectIdentifierView;
import io.ixvovel.mycrafty.utils.views.ProjectStatusView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArchiveListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView addressView;

  @NonNull
  public final ImageView moveInImage;

  @NonNull
  public final ProjectIdentifierView nameView;

  @NonNull
  public final ImageButton restoreButton;

  @NonNull
  public final ProjectStatusView statusView;

  private ArchiveListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleView,
      @NonNull TextView addressView, @NonNull ImageView moveInImage,
      @NonNull ProjectIdentifierView nameView, @NonNull ImageButton restoreButton,
      @NonNull ProjectStatusView statusView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.addressView = addressView;
    this.moveInImage = moveInImage;
    this.nameView = nameView;
    this.restoreButton = restoreButton;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the returned view is the item root and
    // not the parent. parent is still passed so the root's layout_ attributes become layout
    // params. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_archive_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // so control lands on the exception below. The return inside the block runs only when all
    // seven lookups succeed.
    missingId: {
      id = R.id.archiveMoveInImage;
      ImageView moveInImage = ViewBindings.findChildViewById(rootView, id);
      if (moveInImage == null) {
        break missingId;
      }

      id = R.id.archiveNameTextView;
      ProjectIdentifierView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.archiveOverviewProjectAddress;
      TextView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.archiveOverviewProjectTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.archiveRestoreImageButton;
      ImageButton restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.projectNameTextView;
      ProjectStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type throws
      // ClassCastException instead of the missing-view error.
      return new ArchiveListItemBinding((LinearLayout) rootView, contentLayout, titleView,
          addressView, moveInImage, nameView, restoreButton, statusView);
    }
    // getResourceName turns the int id into its package:type/entry form; a missing restore button,
    // for example, yields a message ending in id/archiveRestoreImageButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
