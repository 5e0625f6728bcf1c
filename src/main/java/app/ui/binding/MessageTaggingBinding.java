/*
 * Wraps the tagging layout's root and seven child views in one object, so callers reach them as
 * typed fields. inflate builds the tree from R.layout.fragment_message_tagging and hands its root
 * to bind, or bind can be used on an already inflated tree. bind looks up each child by id in a
 * fixed order and either returns a binding with every field filled or throws, so no field is null
 * once construction succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import de.mycrafty.mycrafty.R;

/**
 * Binding for the tagging screen: the message preview, the selected and suggested tags and the tag input row.
 */
public final class MessageTaggingBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout messageView;

  @NonNull
  public final RecyclerView selectedTags;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final RecyclerView suggestedTags;

  @NonNull
  public final MaterialTextView suggestedTagsTitle;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final LinearLayout textInputRow;

  /**
   * Private, so bind, which has already checked every view for null, is the only way to get an
   * instance.
   */
  private MessageTaggingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout messageView,
      @NonNull RecyclerView selectedTags,
      @NonNull ImageButton sendButton,
      @NonNull RecyclerView suggestedTags,
      @NonNull MaterialTextView suggestedTagsTitle,
      @NonNull EditText textInput,
      @NonNull LinearLayout textInputRow) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.selectedTags = selectedTags;
    this.sendButton = sendButton;
    this.suggestedTags = suggestedTags;
    this.suggestedTagsTitle = suggestedTagsTitle;
    this.textInput = textInput;
    this.textInputRow = textInputRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageTaggingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageTaggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the returned view is the layout root itself and
    // parent only supplies layout params. A true attachToParent needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_message_tagging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageTaggingBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // A break at the first missing view skips the remaining lookups and falls through to the throw
    // below.
    missingId: {
      id = R.id.ll_tagging_message;
      LinearLayout messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.rv_tagging_selected;
      RecyclerView selectedTags = ViewBindings.findChildViewById(rootView, id);
      if (selectedTags == null) {
        break missingId;
      }

      id = R.id.btn_tagging_send;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.rv_tagging_suggested;
      RecyclerView suggestedTags = ViewBindings.findChildViewById(rootView, id);
      if (suggestedTags == null) {
        break missingId;
      }

      id = R.id.tv_tagging_suggested_title;
      MaterialTextView suggestedTagsTitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestedTagsTitle == null) {
        break missingId;
      }

      id = R.id.et_tagging_input;
      EditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.ll_tagging_input;
      LinearLayout textInputRow = ViewBindings.findChildViewById(rootView, id);
      if (textInputRow == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of any other type throws ClassCastException.
      return new MessageTaggingBinding((LinearLayout) rootView, messageView, selectedTags, sendButton, suggestedTags, suggestedTagsTitle, textInput, textInputRow);
    }
    // getResourceName turns the numeric id of the failed lookup into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
