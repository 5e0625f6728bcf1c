/*
 * View binding for a LinearLayout holding a single identifier text view. It offers only bind, so
 * the caller inflates the layout itself. bind looks the text view up by id and throws, naming the
 * id, if it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.mycrafty.mycrafty.R;

public final class IdentifierItemBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final TextView identifierTextView;

  private IdentifierItemBinding(LinearLayout rootView,
      TextView identifierTextView) {
    this.rootView = rootView;
    this.identifierTextView = identifierTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IdentifierItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.identifierTextView;
      TextView identifierTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (identifierTextView == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout.
      return new IdentifierItemBinding((LinearLayout) rootView, identifierTextView);
    }
    // Reached only when the lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
