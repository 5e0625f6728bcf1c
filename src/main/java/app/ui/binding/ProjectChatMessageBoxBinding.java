/*
 * Wraps the chat message box layout, with its buttons, text field, wrapper layouts, a ViewStub and
 * a recording frame, as typed fields. inflate builds the tree from
 * R.layout.fragment_project_chat_message_box, and bind resolves each child by id in a fixed order.
 * If a child is not found, bind throws with the resource name of the first missing one. The root
 * view is stored twice, as the private root returned by getRoot and as the public messageBoxLayout
 * field, so both refer to one LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.mycrafty.mycrafty.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProjectChatMessageBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageButton cameraButton;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final ImageButton documentsButton;

  /**
   * Same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final LinearLayout messageBoxLayout;

  @NonNull
  public final FrameLayout messageBoxWrapperFrame;

  @NonNull
  public final LinearLayout messageBoxWrapperLinear;

  @NonNull
  public final EditText messageEditText;

  /**
   * A ViewStub shows nothing until inflated, and once inflated it removes itself from the
   * hierarchy, so after that this reference no longer points at a view in the tree.
   */
  @NonNull
  public final ViewStub messageToAnswerStub;

  @NonNull
  public final FrameLayout recordingFrame;

  @NonNull
  public final ImageButton recordingStartButton;

  @NonNull
  public final ImageButton sendMessageButton;

  private ProjectChatMessageBoxBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageButton cameraButton, @NonNull ImageButton cancelButton,
      @NonNull ImageButton documentsButton, @NonNull LinearLayout messageBoxLayout,
      @NonNull FrameLayout messageBoxWrapperFrame, @NonNull LinearLayout messageBoxWrapperLinear,
      @NonNull EditText messageEditText, @NonNull ViewStub messageToAnswerStub,
      @NonNull FrameLayout recordingFrame, @NonNull ImageButton recordingStartButton,
      @NonNull ImageButton sendMessageButton) {
    this.rootLayout = rootLayout;
    this.cameraButton = cameraButton;
    this.cancelButton = cancelButton;
    this.documentsButton = documentsButton;
    this.messageBoxLayout = messageBoxLayout;
    this.messageBoxWrapperFrame = messageBoxWrapperFrame;
    this.messageBoxWrapperLinear = messageBoxWrapperLinear;
    this.messageEditText = messageEditText;
    this.messageToAnswerStub = messageToAnswerStub;
    this.recordingFrame = recordingFrame;
    this.recordingStartButton = recordingStartButton;
    this.sendMessageButton = sendMessageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ProjectChatMessageBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectChatMessageBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; a requested attach is done by
    // hand next.
    View root = inflater.inflate(R.layout.fragment_project_chat_message_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectChatMessageBoxBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // Each failed lookup breaks out with id holding the missing view's id, skipping the
    // constructor call and reaching the throw below.
    missingId: {
      id = R.id.cameraImageButton;
      ImageButton cameraButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.cancelImageButton;
      ImageButton cancelButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.documentsImageButton;
      ImageButton documentsButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (documentsButton == null) {
        break missingId;
      }

      // Not looked up by id: the root itself serves as the message box layout, so only the cast
      // can fail here, with ClassCastException.
      LinearLayout messageBoxLayout = (LinearLayout) rootView;

      id = R.id.messageBoxWrapperFrameLayout;
      FrameLayout messageBoxWrapperFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageBoxWrapperFrame == null) {
        break missingId;
      }

      id = R.id.messageBoxWrapperLinearLayout;
      LinearLayout messageBoxWrapperLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageBoxWrapperLinear == null) {
        break missingId;
      }

      id = R.id.messageEditText;
      EditText messageEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.messageToAnswer;
      ViewStub messageToAnswerStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (messageToAnswerStub == null) {
        break missingId;
      }

      id = R.id.recodingFrameLayout;
      FrameLayout recordingFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordingFrame == null) {
        break missingId;
      }

      id = R.id.recordingStartImageButton;
      ImageButton recordingStartButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (recordingStartButton == null) {
        break missingId;
      }

      id = R.id.sendMessageImageButton;
      ImageButton sendMessageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (sendMessageButton == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through messageBoxLayout, as a public field.
      return new ProjectChatMessageBoxBinding((LinearLayout) rootView, cameraButton, cancelButton,
          documentsButton, messageBoxLayout, messageBoxWrapperFrame, messageBoxWrapperLinear,
          messageEditText, messageToAnswerStub, recordingFrame, recordingStartButton,
          sendMessageButton);
    }
    // Reached only via a break, so id names the first view not found, turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
