/*
 * Chat input row that sends text messages and attachments to the first user in the organization
 * user list. onCreateView inflates the binding and fetches three activity-scoped view models;
 * onResume wires the send-icon watcher and click listeners and observes the shared selected
 * action, and onPause stops that observation. Typed text is uploaded at once, while an empty input
 * or the attach icon first requests camera and storage permissions through
 * AttachmentPermissionCallback, which calls back into handlePermissionResultStatic. Picker results
 * come back in onActivityResult, where each returned resource becomes its own upload with no text.
 */
package app.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.files.IntentUtility;
import app.picker.PickerFragment;
import permission.PermissionRequest;
import app.ui.binding.ChatBoxBinding;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.ui.base.InjectableFragment;
import io.ixvovel.mycrafty.ui.base.TextChangeListener;
import io.ixvovel.mycrafty.ui.base.TextWatcherDelegates;
import io.ixvovel.mycrafty.ui.organization.OrganizationViewModel;
import io.ixvovel.mycrafty.ui.gallero.GalleRoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import project.FileActionViewModel;

/**
 * Chat input fragment for sending text messages and attachments.
 */

public class ChatAttachmentFragment extends InjectableFragment
{
    /**
     * Set in onCreateView and null after onDestroyView, so it can only be used while the view
     * exists.
     */
    ChatBoxBinding binding;

    /**
     * Runs the attachment action published through actionViewModel: 0, 1, 3 and 4 start the
     * resource picker with 101, 100, 104 and 103 as first argument, and 2 opens GalleRoActivity. A
     * null action or a missing or finishing activity is ignored; values outside 0 to 4 launch
     * nothing but still clear the selection.
     */
    private void handleSelectedAction(Integer selectedAction)
    {
        Activity activity = getAppCompatActivity();
        if (selectedAction != null && activity != null && !activity.isFinishing())
        {
            switch (selectedAction)
            {
                case 0:
                    // Each picker call passes 222, the same value onActivityResult checks for a
                    // returned resource list.
                    IntentUtility.startResourcePicker(this, 101, 202, 222, null,
                            null);
                    break;
                case 1:
                    IntentUtility.startResourcePicker(this, 100, 202, 222, null,
                    null);
                    break;
                case 2:
                    GalleRoActivity.Launcher.start(this);
                    break;
                case 3:
                    IntentUtility.startResourcePicker(this, 104, 202, 222, null,
                            null);
                    break;
                case 4:
                    IntentUtility.startResourcePicker(this, 103, 202, 222, null,
                    null);
                    break;
            }
            // Resetting the shared selection after handling keeps the same choice from being run
            // again when onResume observes anew.
            actionViewModel.clearSelection();
        }
    }

    /**
     * The callback carries isSend so the later grant knows which path to take.
     */
    private void requestAttachmentPermissions(View view, boolean isSend) {
        PermissionRequest.with(view.getContext())
                .setPermissionListener(new AttachmentPermissionCallback(this, isSend))
                .setDeniedMessage(R.string.permission_camera_denied)
                .setPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .check();
    }


    /**
     * A text message has dataLocation null and an attachment has text null; senderId holds
     * whatever id is passed as chatFriendId.
     */
    private Map<String, Object> buildMessageParams(String text, String dataSrc, String  chatFriendId) {
        Map<String, Object> params = new HashMap<>();
        params.put("text", text);
        params.put("dataLocation", dataSrc);
        params.put("senderId", chatFriendId);
        return params;
    }

    private void handlePermissionResult(boolean isSend) {
        openCameraOrSettings(isSend);
    }

    public static ChatAttachmentFragment newInstance() {
        return new ChatAttachmentFragment();
    }

    /**
     * isSend true starts the resource picker exactly as action 0 does; false shows a
     * PickerFragment as a dialog instead.
     */
    private void openCameraOrSettings(boolean isSend) {
        if (isSend) {
            IntentUtility.startResourcePicker(this, 101, 202, 222, null,
                    null);
        }
        else {
            showDialogFragment(PickerFragment.newInstance(1, 3));
        }
    }

    private void onAttachClicked(View view) {
        requestAttachmentPermissions(view, false);
    }

    /**
     * With empty input the send icon acts as a camera button and takes the permission path with
     * isSend true, matching the camera icon the watcher shows then.
     */
    private void onSendClicked(View v) {

        Editable text = binding.inputEditText.getText();
        if(TextUtils.isEmpty(text))
        {
            requestAttachmentPermissions(v,true);
            return;
        }

        // Nothing is sent while the user list is empty. The recipient is always the first entry,
        // and it must be an ExChatUser or reading its id throws.
        if (organizationViewModel.getUserListSubscription().getEntityList().isEmpty())
            return;

        organizationViewModel.getOrganizationId();
        // The first user entry's id becomes senderId and dataLocation stays null; clearing the
        // text afterwards makes the watcher switch back to the camera icon.
        chatMessageViewModel.uploadMessage(requireContext(),
                buildMessageParams(String.valueOf(binding.inputEditText.getText()), null, organizationViewModel.getUserListSubscription().getEntityList().get(0).getId()));
        binding.inputEditText.setText("");
        binding.inputEditText.clearFocus();
    }

    /**
     * Any non-empty text shows ic_send tinted primaryColor, while empty or null text shows
     * ic_camera tinted textColor; typing "a" gives length 1 and the send look.
     */
    private final TextWatcher sendButtonWatcher = new TextChangeListener() {
        @Override
        public void afterTextChanged(Editable s)
        {
            binding.sendIcon.setImageResource((s != null && s.length() > 0) ? R.drawable.ic_send : R.drawable.ic_camera);
            binding.sendIcon.setImageTintList(
                    ColorStateList.valueOf((s != null && s.length() > 0) ? primaryColor : textColor)
            );
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
            TextWatcherDelegates.beforeTextChangedDelegate(this, s, start, count, after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            TextWatcherDelegates.onTextChangedDelegate(this, s, start, before, count);
        }
    };

    /**
     * Binds the text watcher and the click listeners of the input row.
     */
    protected void bindListeners() {
        // bindListeners runs on every onResume, so the watcher is removed before it is added
        // again; otherwise each resume would stack another copy.
        binding.inputEditText.removeTextChangedListener(sendButtonWatcher);

        // Text Changed Listeners - switch the send icon with the input
         binding.inputEditText.addTextChangedListener(sendButtonWatcher);

        // Click Listeners - handle clicks on views
        binding.attachmentIcon.setOnClickListener((v) -> {
            onAttachClicked(v);
        });

        binding.sendIcon.setOnClickListener((v) -> {
            onSendClicked(v);
        });
    }

    protected OrganizationViewModel organizationViewModel;

    private MessageListViewModel chatMessageViewModel;

    protected FileActionViewModel actionViewModel;

    /**
     * Send-icon tints, resolved once in onCreateView from the theme attribute and the primary
     * color resource.
     */
    int textColor;
    int primaryColor;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The slide animation applies only to requests 222 and 600, and only while the activity
        // exists and is not finishing.
        if (getActivity() != null && !getActivity().isFinishing())
            if (requestCode == 222 || requestCode == 600)
                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.slide_down);

        if (resultCode == Activity.RESULT_OK && data != null) {

            if (requestCode == 222) {

                // Each Uri under "resources" becomes its own message, so three Uris mean three
                // uploadMessage calls with text null.
                ArrayList<Uri> extraResources = data.getParcelableArrayListExtra("resources");

                if (extraResources != null && !organizationViewModel.getUserListSubscription().getEntityList().isEmpty()) {
                    organizationViewModel.getOrganizationId();

                    for (Uri uri : extraResources)
                    {
                        chatMessageViewModel.uploadMessage(requireContext(),
                                buildMessageParams(null, uri.toString(), organizationViewModel.getUserListSubscription().getEntityList().get(0).getId()));
                    }
                }
            }
            else if (requestCode == 600) {

                // For 600 the single returned data string is the attachment location, sent only if
                // a recipient exists.
                if (!organizationViewModel.getUserListSubscription().getEntityList().isEmpty()) {

                    organizationViewModel.getOrganizationId();

                    chatMessageViewModel.uploadMessage(requireContext(),
                            buildMessageParams(null, data.getDataString(), organizationViewModel.getUserListSubscription().getEntityList().get(0).getId()));
                }

            }
            // An OK result with data returns here for any request code and leaves the selected
            // action untouched.
            return;
        }

        // Nothing came back: reset the chosen action
        if (requestCode == 102 || requestCode == 222 || requestCode == 600)
            actionViewModel.clearSelection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ChatBoxBinding.inflate(inflater);

        // Taken from the activity scope, so these instances are shared with other fragments of the
        // same activity.
        organizationViewModel = getActivityScopeViewModelProvider().get(OrganizationViewModel.class);
        chatMessageViewModel = getActivityScopeViewModelProvider().get(MessageListViewModel.class);
        actionViewModel = getActivityScopeViewModelProvider().get(FileActionViewModel.class);

        TypedValue ta = new TypedValue();
        requireActivity().getTheme().resolveAttribute(R.attr.textColor, ta, true);
        textColor = ta.data;
        primaryColor = ContextCompat.getColor(requireActivity(), R.color.color_primary);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // itself lives on.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with observe in onResume, so the selected action is only handled while the
        // fragment is resumed.
        actionViewModel.getSelectedAction().removeObservers(getViewLifecycleOwner());
    }

    @Override
    public void onResume() {
        super.onResume();

        this.bindListeners();

        // Observable Listeners - listen for changes in viewModel
        actionViewModel.getSelectedAction().observe(getViewLifecycleOwner(), action -> {
            handleSelectedAction(action);
        });
    }

    /**
     * Public entry point for AttachmentPermissionCallback, since handlePermissionResult is private
     * to this class.
     */
    public static void handlePermissionResultStatic(ChatAttachmentFragment fragment, boolean isSend) {
        fragment.handlePermissionResult(isSend);
    }
}
