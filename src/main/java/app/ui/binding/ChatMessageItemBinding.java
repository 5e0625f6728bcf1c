/*
 * Binds the chat text message row. inflate creates the view tree, and bind resolves its children
 * by id, nesting a DocumentItemBinding for the included message content. The resulting holder
 * exposes the message column, tag group, time label, a stub for a parent message and a shortcut
 * button, plus the root as both getRoot and container. The first absent id ends bind with an
 * exception naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.mycrafty.mycrafty.R;

import me.gujun.android.taggroup.TagGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final DocumentItemBinding messageContent;

  @NonNull
  public final TagGroup tagGroup;

  @NonNull
  public final TextView timeText;

  /**
   * This stays the ViewStub itself; a ViewStub replaces itself in its parent once inflated, so the
   * view it produces must be taken from its inflate result, not from this field.
   */
  @NonNull
  public final ViewStub parentMessageStub;

  @NonNull
  public final ImageButton shortcutButton;

  /**
   * Parameter order differs from field order (messageLayout and messageContent come before
   * container), so a positional call must follow this signature exactly.
   */
  private ChatMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout messageLayout, @NonNull DocumentItemBinding messageContent,
      @NonNull ConstraintLayout container, @NonNull TagGroup tagGroup, @NonNull TextView timeText,
      @NonNull ViewStub parentMessageStub, @NonNull ImageButton shortcutButton) {
    this.rootView = rootView;
    this.container = container;
    this.messageLayout = messageLayout;
    this.messageContent = messageContent;
    this.tagGroup = tagGroup;
    this.timeText = timeText;
    this.parentMessageStub = parentMessageStub;
    this.shortcutButton = shortcutButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.project_chat_text_message_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.message;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.messageContent;
      // Looked up as a plain View because it is the root of an included layout;
      // DocumentItemBinding.bind then resolves that layout's own children, and any failure there
      // comes from that call rather than from this block.
      View messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }
      DocumentItemBinding binding_messageContent = DocumentItemBinding.bind(messageContent);

      // container is the root itself, not a child lookup, so it cannot be missing and is the same
      // object as rootView.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.messageTagGroup;
      TagGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.messageTimeTextView;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.parentMessageStub;
      ViewStub parentMessageStub = ViewBindings.findChildViewById(rootView, id);
      if (parentMessageStub == null) {
        break missingId;
      }

      id = R.id.shortCutButton;
      ImageButton shortcutButton = ViewBindings.findChildViewById(rootView, id);
      if (shortcutButton == null) {
        break missingId;
      }

      return new ChatMessageItemBinding((ConstraintLayout) rootView, messageLayout,
          binding_messageContent, container, tagGroup, timeText, parentMessageStub, shortcutButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
