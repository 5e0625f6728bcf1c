/*
 * Inflates a confirmation dialog layout and holds typed references to its three buttons, close
 * image, button container and two text views. Both inflate overloads inflate the layout without
 * attaching it, add it to the parent only when asked, and then hand the view to bind. bind looks
 * up each child by id in a fixed order and builds the holder only once all seven are found. The
 * first view that is not found stops the lookup and is reported by resource name in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

public final class ConfirmationDialogBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout root;

  public final MaterialButton cancelButton;

  public final MaterialButton confirmButton;

  public final MaterialButton neutralButton;

  public final ImageView closeImage;

  public final LinearLayout buttonContainer;

  public final MaterialTextView contentText;

  public final MaterialTextView titleText;

  private ConfirmationDialogBinding(ConstraintLayout root,
      MaterialButton cancelButton, MaterialButton confirmButton,
      MaterialButton neutralButton, ImageView closeImage,
      LinearLayout buttonContainer, MaterialTextView contentText,
      MaterialTextView titleText) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.neutralButton = neutralButton;
    this.closeImage = closeImage;
    this.buttonContainer = buttonContainer;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ConfirmationDialogBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflated root is attached nowhere and gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  public static ConfirmationDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout root rather than the
    // parent, which is the view bind expects. Passing attachToParent as true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_confirmation_crafty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConfirmationDialogBinding bind(View rootView) {
    // id holds the view id that is looked up; it names the missing view on failure
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, which skips the return and falls through to the exception below.
    missingId: {
      id = R.id.btn_dialog_cancel;
      MaterialButton cancelButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_dialog_confirmation;
      MaterialButton confirmButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.btn_dialog_neutral;
      MaterialButton neutralButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (neutralButton == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView closeImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ll_btn_container;
      LinearLayout buttonContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      MaterialTextView contentText = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      MaterialTextView titleText = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another type fails here
      // with a ClassCastException.
      return new ConfirmationDialogBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          neutralButton, closeImage, buttonContainer, contentText, titleText);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name, so the message
    // names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
