/*
 * Inflates or wraps the input dialog layout and exposes its ConstraintLayout root plus the close
 * icon, confirm button, text input layout and its edit text. Both inflate overloads finish in
 * bind, which looks up the four children in that order. It throws a NullPointerException naming
 * the first one missing, so every built binding holds all four views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import de.mycrafty.mycrafty.R;

/**
 * Binding for the single-line input dialog: a text field with its hint layout, a confirm button and a close icon.
 */
public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextInputLayout contentLayout;

  @NonNull
  public final TextInputEditText inputEditText;

  private DialogInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon,
      @NonNull MaterialButton confirmButton,
      @NonNull TextInputLayout contentLayout,
      @NonNull TextInputEditText inputEditText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.inputEditText = inputEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent for the root's
    // layout params but return the dialog root itself. The manual addView then needs parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it is the id that failed. For
    // example, if the close icon and button exist but til_dialog_input does not, getResourceName
    // turns that id into the name shown in the message.
    missingId: {
      id = R.id.iv_dialog_input_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.btn_dialog_input_confirm;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.til_dialog_input;
      TextInputLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.et_dialog_input;
      TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException after all
      // four lookups have passed.
      return new DialogInputBinding((ConstraintLayout) rootView, closeIcon, confirmButton, contentLayout, inputEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
