/*
 * Binds one suggested-tag item, a ConstraintLayout with a delete ImageButton and a tag TextView.
 * inflate creates the layout and passes its root to bind. bind returns a binding holding both
 * views, or throws naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.mycrafty.mycrafty.R;

public final class TagSuggestedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final TextView tagText;

  /**
   * Private, so instances come only from bind after both lookups succeed, which leaves neither
   * field null.
   */
  private TagSuggestedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton deleteButton, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike the other view bindings there is no single-argument overload, so callers always pass
   * parent and attachToParent. A null parent with attachToParent true makes addView throw.
   */
  @NonNull
  public static TagSuggestedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tagging_suggested_tag_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagSuggestedItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The delete button is looked up first, so if both views are missing the message names
      // tagDelete.
      id = R.id.tagDelete;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.tagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // The cast requires the item layout's root to be a ConstraintLayout.
      return new TagSuggestedItemBinding((ConstraintLayout) rootView, deleteButton, tagText);
    }
    // id still holds the failed lookup's ID, whose resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
