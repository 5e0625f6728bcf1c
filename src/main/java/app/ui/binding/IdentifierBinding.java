/*
 * Holds the LinearLayout root of an identifier layout and its single TextView. bind finds the text
 * view by id and builds the holder. If the view is absent, it leaves the labelled block and throws
 * a NullPointerException naming the id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.mycrafty.mycrafty.R;

public final class IdentifierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView identifierText;

  private IdentifierBinding(@NonNull LinearLayout rootView, @NonNull TextView identifierText) {
    this.rootView = rootView;
    this.identifierText = identifierText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentifierBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The layout id is identifierTextView while the field is identifierText, so renaming one
      // does not rename the other.
      id = R.id.identifierTextView;
      TextView identifierText = ViewBindings.findChildViewById(rootView, id);
      if (identifierText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new IdentifierBinding((LinearLayout) rootView, identifierText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
