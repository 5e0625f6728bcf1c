/*
 * Inflates or wraps the chat box layout and exposes its LinearLayout root with the attachment
 * icon, input field and send icon. bind checks the three ids in that order and throws a
 * NullPointerException naming the first that is missing, so a binding built here always holds all
 * three views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.mycrafty.mycrafty.R;

/**
 * Binding for the chat input box: the text field with its attachment and send icons.
 */
public final class ChatBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView attachmentIcon;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final ImageView sendIcon;

  private ChatBoxBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView attachmentIcon,
      @NonNull EditText inputEditText,
      @NonNull ImageView sendIcon) {
    this.rootView = rootView;
    this.attachmentIcon = attachmentIcon;
    this.inputEditText = inputEditText;
    this.sendIcon = sendIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned view is the chat box root. It is
    // then added to parent by hand, which requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_chat_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBoxBinding bind(@NonNull View rootView) {
    int id;
    // Reusing id across the steps lets the shared throw report whichever lookup failed. For
    // example, a missing send icon breaks out with id set to iv_chat_box_send.
    missingId: {
      id = R.id.iv_chat_box_attachment;
      ImageView attachmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (attachmentIcon == null) {
        break missingId;
      }

      id = R.id.et_chat_box_input;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.iv_chat_box_send;
      ImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendIcon == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other view type fails here with
      // a ClassCastException.
      return new ChatBoxBinding((LinearLayout) rootView, attachmentIcon, inputEditText, sendIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
