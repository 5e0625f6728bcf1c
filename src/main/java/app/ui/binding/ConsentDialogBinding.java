/*
 * Holds typed references to the consent dialog layout rooted in a CoordinatorLayout: agree and
 * disagree buttons, their container, a toolbar and a description text. Instances come only from
 * bind, called either directly or by the inflate methods after they inflate
 * dialog_consent_fragment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConsentDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final Button disagreeButton;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView description;

  /**
   * Private; bind has checked all five children for null before calling it.
   */
  private ConsentDialogBinding(@NonNull CoordinatorLayout root, @NonNull Button agreeButton,
      @NonNull Button disagreeButton, @NonNull LinearLayout buttonsLayout,
      @NonNull Toolbar toolbar, @NonNull TextView description) {
    this.root = root;
    this.agreeButton = agreeButton;
    this.disagreeButton = disagreeButton;
    this.buttonsLayout = buttonsLayout;
    this.toolbar = toolbar;
    this.description = description;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConsentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout parameters, but the view is attached only by the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_consent_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsentDialogBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in a fixed order, agree button first. The first one not found leaves id set
    // to it and jumps past the return to the exception.
    missingId: {
      id = R.id.button_agree;
      Button agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.button_disagree;
      Button disagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (disagreeButton == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // The toolbar field is looked up under R.id.toolbar_portfolios, so renaming that ID in the
      // layout means changing it here too.
      id = R.id.toolbar_portfolios;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_registration_consent_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a CoordinatorLayout.
      return new ConsentDialogBinding((CoordinatorLayout) rootView, agreeButton, disagreeButton,
          buttonsLayout, toolbar, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
