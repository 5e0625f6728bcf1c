/*
 * Wraps the suspension-warning dialog layout as a view binding with direct, non-null references to
 * its two buttons, button row, toolbar and two text views. Both inflate overloads inflate
 * R.layout.dialog_suspension_warning and pass the tree to bind. bind resolves every child by id in
 * a fixed order and builds the object only when all six are found. A missing view ends in a
 * NullPointerException naming that id, so renaming an id in the layout requires the same change in
 * bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.mycrafty.mycrafty.R;

public final class DialogSuspensionWarningBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button okayButton;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  private DialogSuspensionWarningBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button acceptButton, @NonNull Button okayButton,
      @NonNull LinearLayout buttonsLayout, @NonNull Toolbar toolbar,
      @NonNull TextView descriptionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.okayButton = okayButton;
    this.buttonsLayout = buttonsLayout;
    this.toolbar = toolbar;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuspensionWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is inflated detached, and its root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuspensionWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // params. The view is then added by hand before binding.
    View root = inflater.inflate(R.layout.dialog_suspension_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuspensionWarningBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_accept;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.button_okay;
      Button okayButton = ViewBindings.findChildViewById(rootView, id);
      if (okayButton == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_portfolios;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_suspension_warning_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_suspension_warning_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new DialogSuspensionWarningBinding((CoordinatorLayout) rootView, acceptButton,
          okayButton, buttonsLayout, toolbar, descriptionText, titleText);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, a
    // layout that has button_accept but lacks button_okay stops at the second lookup, and the
    // message names button_okay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
