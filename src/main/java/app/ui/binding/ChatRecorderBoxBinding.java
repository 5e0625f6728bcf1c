/*
 * View-binding holder for the chat recorder box layout: inflate builds the view tree, and bind
 * looks up each required child by id and, only when all are found, returns an instance holding
 * final references to them. The root is a LinearLayout that also serves as the container layout.
 * The first child that cannot be found stops binding with a NullPointerException naming that
 * child's resource id, so an instance is never built with a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.mycrafty.mycrafty.R;

public final class ChatRecorderBoxBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind passes the root view for this and for containerLayout, so both
     * fields hold the same object.
     */
    private final LinearLayout rootLayout;

    public final ImageButton cancelButton;

    public final LinearLayout containerLayout;

    public final FrameLayout messageBoxWrapperFrame;

    public final LinearLayout messageBoxWrapper;

    public final LinearLayout recordingPlaybackLayout;

    public final ImageButton recordingPlaybackPlayButton;

    public final TextView recordingPlaybackText;

    public final ImageButton recordingStopButton;

    public final ImageButton sendMessageButton;

    private ChatRecorderBoxBinding(
            LinearLayout rootLayout,
            ImageButton cancelButton,
            LinearLayout containerLayout,
            FrameLayout messageBoxWrapperFrame,
            LinearLayout messageBoxWrapper,
            LinearLayout recordingPlaybackLayout,
            ImageButton recordingPlaybackPlayButton,
            TextView recordingPlaybackText,
            ImageButton recordingStopButton,
            ImageButton sendMessageButton) {

        this.rootLayout = rootLayout;
        this.cancelButton = cancelButton;
        this.containerLayout = containerLayout;
        this.messageBoxWrapperFrame = messageBoxWrapperFrame;
        this.messageBoxWrapper = messageBoxWrapper;
        this.recordingPlaybackLayout = recordingPlaybackLayout;
        this.recordingPlaybackPlayButton = recordingPlaybackPlayButton;
        this.recordingPlaybackText = recordingPlaybackText;
        this.recordingStopButton = recordingStopButton;
        this.sendMessageButton = sendMessageButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and does not attach, so layout attributes on the root element have
     * no parent to produce layout params from.
     */
    public static ChatRecorderBoxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChatRecorderBoxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach and the view is added here instead, so bind
        // always receives the inflated root rather than the parent; with attachToParent true,
        // parent must not be null.
        View root = inflater.inflate(R.layout.fragment_project_chat_recorder_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChatRecorderBoxBinding bind(View rootView) {
        // id always holds the id of the lookup tried last, so after a break it names the child
        // that was not found.
        int id;
        // Each failed lookup breaks out of this labeled block; only a run in which every lookup
        // succeeds reaches the return.
        missingId:
        {

            id = R.id.cancelImageButton;
            ImageButton cancelButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // The root is cast without a lookup, so rootView must be a LinearLayout or this throws
            // ClassCastException.
            LinearLayout containerLayout = (LinearLayout) rootView;

            id = R.id.messageBoxWrapperFrameLayout;
            FrameLayout messageBoxWrapperFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (messageBoxWrapperFrame == null) {
                break missingId;
            }

            id = R.id.messageBoxWrapperLinearLayout;
            LinearLayout messageBoxWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (messageBoxWrapper == null) {
                break missingId;
            }

            id = R.id.recordingPlaybackLinearLayout;
            LinearLayout recordingPlaybackLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (recordingPlaybackLayout == null) {
                break missingId;
            }

            id = R.id.recordingPlaybackPlayImageButton;
            ImageButton recordingPlaybackPlayButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (recordingPlaybackPlayButton == null) {
                break missingId;
            }

            id = R.id.recordingPlaybackTextView;
            TextView recordingPlaybackText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recordingPlaybackText == null) {
                break missingId;
            }

            id = R.id.recordingStopImageButton;
            ImageButton recordingStopButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (recordingStopButton == null) {
                break missingId;
            }

            id = R.id.sendMessageImageButton;
            ImageButton sendMessageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (sendMessageButton == null) {
                break missingId;
            }

            // containerLayout is passed twice, once as the root that getRoot returns and once as
            // the containerLayout field.
            return new ChatRecorderBoxBinding(containerLayout, cancelButton,
                    containerLayout, messageBoxWrapperFrame, messageBoxWrapper,
                    recordingPlaybackLayout, recordingPlaybackPlayButton,
                    recordingPlaybackText, recordingStopButton, sendMessageButton);
        }
        // Example: if no child has messageBoxWrapperFrameLayout, the cancel button lookup has
        // already passed, id still holds the frame's id, and the exception message ends with that
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
