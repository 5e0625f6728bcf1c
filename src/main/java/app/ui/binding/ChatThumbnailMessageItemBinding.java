/*
 * Binds a chat message row whose root is a ConstraintLayout. The row's fields are a nested
 * MessageDocumentBinding for an included layout, a TagGroup, a time label and a shortcut button.
 * inflate creates the row and passes it to bind. bind finds each child by ID and builds the nested
 * binding from the included view, and the first missing ID causes a NullPointerException naming
 * it. messageLayout and the private root are the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.mycrafty.mycrafty.R;

import me.gujun.android.taggroup.TagGroup;

public final class ChatThumbnailMessageItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MessageDocumentBinding includedMessageContent;

  @NonNull
  public final ConstraintLayout messageLayout;

  @NonNull
  public final TagGroup messageTagGroup;

  @NonNull
  public final TextView messageTimeTextView;

  @NonNull
  public final ImageButton shortCutButton;

  private ChatThumbnailMessageItemBinding(@NonNull ConstraintLayout root,
      @NonNull MessageDocumentBinding includedMessageContent,
      @NonNull ConstraintLayout messageLayout, @NonNull TagGroup messageTagGroup,
      @NonNull TextView messageTimeTextView, @NonNull ImageButton shortCutButton) {
    this.root = root;
    this.includedMessageContent = includedMessageContent;
    this.messageLayout = messageLayout;
    this.messageTagGroup = messageTagGroup;
    this.messageTimeTextView = messageTimeTextView;
    this.shortCutButton = shortCutButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatThumbnailMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters. Attaching, if
    // requested, happens next through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.project_chat_thumbnail_message_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatThumbnailMessageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The included layout is found as a plain View and handed to MessageDocumentBinding.bind,
      // which resolves its own children. If that call throws, the exception comes from that
      // binding and does not pass through this block's error path.
      id = R.id.messageContent;
      View messageContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }
      MessageDocumentBinding includedMessageContent = MessageDocumentBinding.bind(messageContent);

      // messageLayout is rootView itself, not a lookup, since findChildViewById searches only
      // children. It therefore always matches the value passed as root in the constructor call
      // below.
      ConstraintLayout messageLayout = (ConstraintLayout) rootView;

      id = R.id.messageTagGroup;
      TagGroup messageTagGroup = (TagGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageTagGroup == null) {
        break missingId;
      }

      id = R.id.messageTimeTextView;
      TextView messageTimeTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageTimeTextView == null) {
        break missingId;
      }

      id = R.id.shortCutButton;
      ImageButton shortCutButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shortCutButton == null) {
        break missingId;
      }

      // Only reached after the included content, tag group, time view and button were all found.
      return new ChatThumbnailMessageItemBinding((ConstraintLayout) rootView,
          includedMessageContent, messageLayout, messageTagGroup, messageTimeTextView,
          shortCutButton);
    }
    // The message names the first child ID whose lookup returned null, in the order the lookups
    // above are made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
