/*
 * Holds typed references to the remove button and tag text of the
 * fragment_tagging_selected_tag_item_view layout under a LinearLayout root. There is only the
 * three-argument inflate, so callers always say whether to attach to a parent; it inflates the
 * layout and passes the root to bind, which throws a NullPointerException naming the first of the
 * two ids it cannot find.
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

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TaggingSelectedTagItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton removeButton;

  @NonNull
  public final TextView tagText;

  private TaggingSelectedTagItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton removeButton, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.removeButton = removeButton;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaggingSelectedTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added below when attachToParent is true, so a null
    // parent with true fails at addView.
    View root = inflater.inflate(R.layout.fragment_tagging_selected_tag_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaggingSelectedTagItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // removeButton is checked first, so if both views are absent the message names removeButton.
    missingId: {
      id = R.id.removeButton;
      ImageButton removeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.tagText;
      TextView tagText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the top element is another
      // type.
      return new TaggingSelectedTagItemBinding((LinearLayout) rootView, removeButton, tagText);
    }
    // Converts the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
