/*
 * Wraps the chat audio message item layout, whose ConstraintLayout root holds a nested audio
 * message layout, a tag group, a time label and a shortcut button. inflate creates the tree and
 * passes it to bind. bind resolves the nested layout first and wraps it in an AudioMessageBinding.
 * It then resolves the remaining children and throws, naming the first id it cannot find.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatAudioMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AudioMessageBinding contentBinding;

  @NonNull
  public final ImageButton shortCutButton;

  @NonNull
  public final TagGroup tagGroup;

  @NonNull
  public final TextView timeView;

  private ChatAudioMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AudioMessageBinding contentBinding,
      @NonNull ImageButton shortCutButton, @NonNull TagGroup tagGroup,
      @NonNull TextView timeView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.contentBinding = contentBinding;
    this.shortCutButton = shortCutButton;
    this.tagGroup = tagGroup;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatAudioMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so bind receives the row itself; when attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.project_chat_audio_message_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatAudioMessageItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.messageContent;
      View messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }
      // The view found under messageContent is handed to AudioMessageBinding.bind, so
      // contentBinding gives access to the nested layout's children. This happens before tagGroup
      // and the other views are checked.
      AudioMessageBinding contentBinding = AudioMessageBinding.bind(messageContent);

      // contentLayout is the root itself rather than a looked-up child, because findChildViewById
      // only searches below the root; contentLayout and getRoot therefore return the same object.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.messageTagGroup;
      TagGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.messageTimeTextView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.shortCutButton;
      ImageButton shortCutButton = ViewBindings.findChildViewById(rootView, id);
      if (shortCutButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout again here; with any other root type, the earlier
      // cast for contentLayout has already thrown ClassCastException.
      return new ChatAudioMessageItemBinding((ConstraintLayout) rootView, contentLayout,
          contentBinding, shortCutButton, tagGroup, timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
