/*
 * Gives typed access to an empty-state layout whose root is a ScrollView: one image and three text
 * views. bind looks up each child by id in a fixed order and stops at the first one it cannot
 * find. It then turns that id into a resource name for the exception. Only when all four views are
 * found does it build the holder, whose fields never change afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.mycrafty.mycrafty.R;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView emptyStateImage;

  @NonNull
  public final TextView emptyStateSubtext;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final TextView emptyStateTitle;

  private EmptyStateBinding(@NonNull ScrollView rootView, @NonNull ImageView emptyStateImage,
      @NonNull TextView emptyStateSubtext, @NonNull TextView emptyStateText,
      @NonNull TextView emptyStateTitle) {
    this.rootView = rootView;
    this.emptyStateImage = emptyStateImage;
    this.emptyStateSubtext = emptyStateSubtext;
    this.emptyStateText = emptyStateText;
    this.emptyStateTitle = emptyStateTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any break skips the return below and lands on the throw, with id still holding the view that
    // failed.
    missingId: {
      id = R.id.emptyStateImage;
      ImageView emptyStateImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImage == null) {
        break missingId;
      }

      id = R.id.emptyStateSubtext;
      TextView emptyStateSubtext = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateSubtext == null) {
        break missingId;
      }

      id = R.id.emptyStateText;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.emptyStateTitle;
      TextView emptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ScrollView. Any other root type throws ClassCastException
      // here instead of the missing-view error.
      return new EmptyStateBinding((ScrollView) rootView, emptyStateImage, emptyStateSubtext,
          emptyStateText, emptyStateTitle);
    }
    // getResourceName turns the int id into a readable package:type/entry name. It throws its own
    // exception if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time, naming the view, rather than as a later null dereference
    // of a field marked non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
