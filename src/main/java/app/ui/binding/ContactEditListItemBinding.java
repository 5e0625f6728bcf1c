/*
 * Binds a contact edit list item whose root is a LinearLayout to a remove icon and a text field.
 * inflate builds the row and calls bind. bind finds both children by ID and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.mycrafty.mycrafty.R;

public final class ContactEditListItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView itemRemove;

  @NonNull
  public final EditText itemText;

  private ContactEditListItemBinding(@NonNull LinearLayout root, @NonNull ImageView itemRemove,
      @NonNull EditText itemText) {
    this.root = root;
    this.itemRemove = itemRemove;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContactEditListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout parameters. Attaching is left to the
    // explicit addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_contact_edit_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactEditListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The remove icon is looked up first, so when both children are absent the exception names
      // R.id.itemRemove.
      id = R.id.itemRemove;
      ImageView itemRemove = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemRemove == null) {
        break missingId;
      }

      id = R.id.itemText;
      EditText itemText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ContactEditListItemBinding((LinearLayout) rootView, itemRemove, itemText);
    }
    // id still holds whichever lookup broke out of the block, and its resource name is put into
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
