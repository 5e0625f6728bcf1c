/*
 * View binding for a toast layout whose root is a FrameLayout holding a background LinearLayout,
 * an icon and a text view. The inflate methods create the view tree and pass it to bind. bind
 * looks up each required child by id and either returns a binding holding them or throws, naming
 * the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

public final class CraftyToastBinding implements androidx.viewbinding.ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout bgToast;

  public final ImageView toastIcon;

  public final MaterialTextView toastText;

  private CraftyToastBinding(FrameLayout rootView, LinearLayout bgToast,
      ImageView toastIcon, MaterialTextView toastText) {
    this.rootView = rootView;
    this.bgToast = bgToast;
    this.toastIcon = toastIcon;
    this.toastText = toastText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CraftyToastBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static CraftyToastBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent's layout params apply, and
    // attachment is done separately. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.crafty_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CraftyToastBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching; a null result breaks out of the block with id
    // still naming the view that failed.
    missingId: {
      id = R.id.bgToast;
      LinearLayout bgToast = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bgToast);
      if (bgToast == null) {
        break missingId;
      }

      id = R.id.toast_icon;
      ImageView toastIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toast_icon);
      if (toastIcon == null) {
        break missingId;
      }

      id = R.id.toast_text;
      MaterialTextView toastText = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toast_text);
      if (toastText == null) {
        break missingId;
      }

      return new CraftyToastBinding((FrameLayout) rootView, bgToast, toastIcon, toastText);
    }
    // Reached only through break. It turns the failing id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
