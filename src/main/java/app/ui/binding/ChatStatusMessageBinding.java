/*
 * Binds one status message row: an overlay view, a wrapper layout, a status icon, a time text and
 * the message text. inflate creates fragment_project_chat_status_message_item_view and passes the
 * root to bind. bind finds the five children in order and builds the instance only when all exist.
 * No parentless inflate overload is declared, so callers always state a parent and whether to
 * attach, as a list adapter building rows does.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.mycrafty.mycrafty.R;

public final class ChatStatusMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View messageOverlay;

  @NonNull
  public final LinearLayout itemWrapper;

  @NonNull
  public final ImageView messageStatusIcon;

  @NonNull
  public final TextView messageTimeText;

  @NonNull
  public final TextView textMessageText;

  /**
   * Private; bind is the only caller, and it passes only references it has checked for null.
   */
  private ChatStatusMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View messageOverlay, @NonNull LinearLayout itemWrapper,
      @NonNull ImageView messageStatusIcon, @NonNull TextView messageTimeText,
      @NonNull TextView textMessageText) {
    this.rootView = rootView;
    this.messageOverlay = messageOverlay;
    this.itemWrapper = itemWrapper;
    this.messageStatusIcon = messageStatusIcon;
    this.messageTimeText = messageTimeText;
    this.textMessageText = textMessageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatStatusMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the row the parent's layout parameters
    // without attaching it, so the returned view is the row root itself.
    View root = inflater.inflate(R.layout.fragment_project_chat_status_message_item_view, parent, false);
    // When true, the parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatStatusMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.chatMessageOverlay;
      View messageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (messageOverlay == null) {
        break missingId;
      }

      id = R.id.itemWrapper;
      LinearLayout itemWrapper = ViewBindings.findChildViewById(rootView, id);
      if (itemWrapper == null) {
        break missingId;
      }

      id = R.id.messageStatusIcon;
      ImageView messageStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageStatusIcon == null) {
        break missingId;
      }

      id = R.id.messageTimeTextView;
      TextView messageTimeText = ViewBindings.findChildViewById(rootView, id);
      if (messageTimeText == null) {
        break missingId;
      }

      id = R.id.textMessageTextView;
      TextView textMessageText = ViewBindings.findChildViewById(rootView, id);
      if (textMessageText == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all lookups. A root of another type fails with
      // ClassCastException only once every child has been found.
      return new ChatStatusMessageBinding((ConstraintLayout) rootView, messageOverlay, itemWrapper,
          messageStatusIcon, messageTimeText, textMessageText);
    }
    // For example, a missing textMessageTextView leaves id at R.id.textMessageTextView, which
    // getResourceName turns into its full package:type/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
