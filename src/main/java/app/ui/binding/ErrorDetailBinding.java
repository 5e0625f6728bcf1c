/*
 * Binds the error-detail layout, a ScrollView holding two text views, to typed fields. The only
 * way to get an instance is bind, which takes an already inflated view and throws when either text
 * view is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.mycrafty.mycrafty.R;

public final class ErrorDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView exclamationMarkTextView;

  @NonNull
  public final TextView identifierTextView;

  private ErrorDetailBinding(@NonNull ScrollView rootView,
      @NonNull TextView exclamationMarkTextView, @NonNull TextView identifierTextView) {
    this.rootView = rootView;
    this.exclamationMarkTextView = exclamationMarkTextView;
    this.identifierTextView = identifierTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * The exclamation-mark view is looked up first, so if both views are missing the message names
   * that one.
   */
  @NonNull
  public static ErrorDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exclamationMarkTextView;
      TextView exclamationMarkTextView = ViewBindings.findChildViewById(rootView, id);
      if (exclamationMarkTextView == null) {
        break missingId;
      }

      id = R.id.identifierTextView;
      TextView identifierTextView = ViewBindings.findChildViewById(rootView, id);
      if (identifierTextView == null) {
        break missingId;
      }

      // rootView itself must be the ScrollView, or the cast throws ClassCastException.
      return new ErrorDetailBinding((ScrollView) rootView, exclamationMarkTextView,
          identifierTextView);
    }
    // id still holds the lookup that failed, and its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
