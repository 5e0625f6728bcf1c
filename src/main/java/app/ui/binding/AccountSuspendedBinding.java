/*
 * Inflates or wraps the account-suspended dialog layout and exposes its root LinearLayout, the
 * okay button and the description text. Both inflate overloads end in bind, which looks up each
 * child by id. If one is absent, it fails with a NullPointerException naming the first missing
 * view, so a built binding always holds every view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import de.mycrafty.mycrafty.R;

/**
 * Binding for the account-suspended dialog: the description text and the button that leads out.
 */
public final class AccountSuspendedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton okayButton;

  @NonNull
  public final MaterialTextView tvAccountSuspendedDescription;

  private AccountSuspendedBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton okayButton,
      @NonNull MaterialTextView tvAccountSuspendedDescription) {
    this.rootView = rootView;
    this.okayButton = okayButton;
    this.tvAccountSuspendedDescription = tvAccountSuspendedDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSuspendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSuspendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params
    // while returning the inflated view itself, not the parent. When attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.dialog_account_suspended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSuspendedBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last tried, so a break leaves it naming the missing view. For
    // example, if the button is found but the text is not, the message names
    // tv_account_suspended_description.
    missingId: {
      id = R.id.btn_account_suspended_okay;
      MaterialButton okayButton = ViewBindings.findChildViewById(rootView, id);
      if (okayButton == null) {
        break missingId;
      }

      id = R.id.tv_account_suspended_description;
      MaterialTextView tvAccountSuspendedDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSuspendedDescription == null) {
        break missingId;
      }

      return new AccountSuspendedBinding((LinearLayout) rootView, okayButton, tvAccountSuspendedDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
