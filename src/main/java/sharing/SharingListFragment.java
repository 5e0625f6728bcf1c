/*
 * Lets the user pick a target project for shared content from a searchable project list. The
 * content comes in through the hosting activity's intent. Observers for the project list, the
 * shared files and the picked action are added in onResume and removed in onPause. Picking a
 * project does one of these: opens a folder, forwards messages, passes plain text on to
 * ProjectActivity, shows a picker dialog for copied resources, or loads the files in "uri_list".
 * Loaded files and picked actions are uploaded, and the activity then finishes with a result. The
 * "file_content" extra decides the analytics destination and whether the selected project folder
 * is reset.
 */
package sharing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.filehandling.FileViewModel;

import app.chat.MessageViewModel;

import com.google.firebase.auth.FirebaseAuth;

import de.mycrafty.mycrafty.R;

import app.dialog.AppUtilsKt;

import io.ixvovel.mycrafty.data.database.db.table.FileData;
import io.ixvovel.mycrafty.data.model.Contact;
import io.ixvovel.mycrafty.data.model.Message;
import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.ui.base.EditableTextWatcher;
import io.ixvovel.mycrafty.ui.base.EditableTextWatcherDelegates;
import io.ixvovel.mycrafty.ui.base.InjectableFragment;
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity;
import io.ixvovel.mycrafty.ui.project.select.ProjectSelectViewModel;
import io.ixvovel.mycrafty.ui.project.select.ProjectListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.picker.PickerActions;
import app.picker.PickerFragment;

import permission.PermissionCallback;
import permission.PermissionRequest;

import project.FileActionViewModel;

import analytics.AnalyticsTracker;
import analytics.ShareDestination;
import analytics.ToolCategory;
import analytics.WorkspaceSection;

import app.analytics.ChatFileCreatedEvent;
import app.analytics.ForwardFileEvent;

import app.location.LocationStatus;

import app.ui.binding.ChatChannelsBinding;

import app.files.UiUtility;

public class SharingListFragment extends InjectableFragment {

    /**
     * Assigned in onCreateView. The null checks in onProjectListChanged and onConnectivityChanged
     * guard callbacks that can arrive before then.
     */
    private ChatChannelsBinding binding;

    /**
     * All view models are fetched from the activity-scope provider in onCreateView. Any callback
     * that uses them must therefore run after that.
     */
    private ProjectSelectViewModel selectViewModel;
    private SharingViewModel resourceViewModel;
    private FileViewModel fileViewModel;
    private MessageViewModel messageViewModel;
    private FileActionViewModel actionViewModel;

    /**
     * Value of the activity intent's "file_content" extra. Only "files" and "chatFiles" are
     * compared against it.
     */
    private String contentType;

    /**
     * Written directly by SharingInjector, which is why it has package access.
     */
    @Inject AnalyticsTracker analyticsTracker;

    /**
     * A click on a row is handled by onProjectSelected.
     */
    private final ProjectListAdapter projectAdapter = new ProjectListAdapter(this::onProjectSelected);

    /**
     * A granted storage permission leaves the screen as it is. A denial finishes the activity.
     */
    private final PermissionCallback storageCallback = new PermissionCallback() {
        // Granting leaves the screen as it is, and the list goes on loading.
        @Override
        public void onPermissionGranted() {
        }

        @Override
        public void onPermissionDenied(List<String> deniedPermissions) {
            finishActivity();
        }
    };

    /**
     * Takes no arguments, because all input is read from the hosting activity's intent.
     */
    public static SharingListFragment newInstance() {
        return new SharingListFragment();
    }

    /**
     * Receives the files loaded by selectViewModel.loadSharingFiles in onProjectSelected.
     */
    private void onSharingFilesChanged(List<FileData> uriList) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Stops further deliveries so that a later emission of the same list does not upload the
        // files a second time.
        selectViewModel.getSharingFiles().removeObservers(getViewLifecycleOwner());

        // No selected project, or nothing loaded, ends the share as a failure with count 0.
        if(selectViewModel.getSelectedProject() == null || uriList == null || uriList.isEmpty()) {
            finishWithResult(false, 0);
            return;
        }

        // Each file gets one analytics event from its source project to the target, and one upload
        // into the target. For example, three files mean three events, three uploads and a success
        // message for quantity 3.
        for(FileData handle : uriList) {
            submitFileShare(handle.getProjectID(), selectViewModel.getSelectedProject().getId());
            fileViewModel.uploadFile(handle.getId(), selectViewModel.getSelectedProject().getId(),
                    getActivity().getIntent().getStringExtra("file_content"), null);
        }

        finishWithResult(true, uriList.size());
    }

    /**
     * Chooses the plural message by the count, sets RESULT_OK or RESULT_CANCELED, then finishes.
     * Once the activity is finishing it does nothing, so repeated calls have no effect.
     */
    private void finishWithResult(boolean succes, int numberOfSharedItems) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if(succes) {
            // For any content type other than "files", the selected project folder is set to the
            // current user's uid before the result is reported.
            if (!TextUtils.equals(contentType, "files")) {
                selectViewModel.setSelectedProjectFolder(FirebaseAuth.getInstance().getUid());
            }

            showSuccessMessage(getResources().getQuantityString(R.plurals.files_toast_forward_success, numberOfSharedItems));
            getActivity().setResult(Activity.RESULT_OK);
        } else {
            showErrorMessage(getResources().getQuantityString(R.plurals.files_toast_forward_error, numberOfSharedItems));
            getActivity().setResult(Activity.RESULT_CANCELED);
        }

        finishActivity();
    }

    /**
     * Only "files" and "chatFiles" produce a ForwardFileEvent. For any other content type nothing
     * is tracked.
     */
    private void submitFileShare(String sourceProjectId, String targetProjectId) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (TextUtils.equals(contentType, "files")) {
            analyticsTracker.track(new ForwardFileEvent(sourceProjectId, targetProjectId,
                    ShareDestination.Files.getValue()));
        } else if (TextUtils.equals(contentType, "chatFiles")) {
            analyticsTracker.track(new ForwardFileEvent(sourceProjectId, targetProjectId,
                    ShareDestination.Chat.getValue()));
        }
    }

    /**
     * Called with each new list, including the filtered lists produced by search.
     */
    private void onProjectListChanged(List<Project> projects) {
        if (binding != null) {
            projectAdapter.updateProjects(projects, selectViewModel.getFolders(), selectViewModel.getAllProjects(), 0);
            // The content layout shows when the list is null or empty and becomes INVISIBLE
            // otherwise, so it keeps its space in the layout.
            binding.contentLayout.setVisibility(projects != null && !projects.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            // Ends the blocking started by openProjectFolder or before loadSharingFiles, now that
            // data has arrived.
            onConnectivityChanged(true);
        }
    }

    /**
     * Also serves as a loading toggle. false makes the whole window ignore touches and shows the
     * progress bar, and true reverses both.
     */
    @Override
    public void onConnectivityChanged(boolean enabled) {
        if (getActivity() == null || binding == null) {
            return;
        }

        if (!enabled) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        binding.loadingProgress.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container but not attached to it, because the fragment framework
        // attaches the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sharing_project_list, container, false);
        View root = binding.getRoot();

        fileViewModel = getActivityScopeViewModelProvider().get(FileViewModel.class);
        messageViewModel = getActivityScopeViewModelProvider().get(MessageViewModel.class);
        resourceViewModel = getActivityScopeViewModelProvider().get(SharingViewModel.class);
        actionViewModel = getActivityScopeViewModelProvider().get(FileActionViewModel.class);

        selectViewModel = getActivityScopeViewModelProvider().get(ProjectSelectViewModel.class);
        // Loading starts here. Results come through getCurrentProjectList, which onResume
        // observes.
        selectViewModel.loadData();

        // requireActivity throws if the fragment is not attached. That cannot happen during
        // onCreateView.
        contentType = requireActivity().getIntent().getStringExtra("file_content");

        // setup project list
        binding.itemList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.itemList.setHasFixedSize(true);

        // RecyclerView throws when stable ids are set on an adapter that already has observers.
        // The adapter field outlives the view, so a recreated view would find it still registered.
        if (!projectAdapter.hasObservers()) {
            projectAdapter.setHasStableIds(true);
        }
        binding.itemList.setAdapter(projectAdapter);

        // The watcher is removed before it is added, so it is registered at most once on this
        // EditText.
        binding.searchBar.searchEditText.removeTextChangedListener(searchWatcher);
        binding.searchBar.searchEditText.addTextChangedListener(searchWatcher);
        binding.searchBar.searchButton.setOnClickListener(this::onClearSearchClicked);
        return root;
    }

    /**
     * Runs when the picker dialog shown in onProjectSelected sets an action. It needs a selected
     * project and a non-null action.
     */
    private void onShareActionSelected(Integer integer) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        } else if (selectViewModel.getSelectedProject() == null) {
            return;
        } else if (integer == null) {
            return;
        }

        int items = 0;

        // Only copied resources flagged true are counted and uploaded. For example, flags true,
        // false and true give two uploads and a success message for quantity 2.
        for (Map.Entry<Uri, Boolean> entry : resourceViewModel.getCopiedResources().entrySet()) {
            if (entry.getValue()) {
                String mimeType = AppUtilsKt.getMimeType(getActivity(), entry.getKey());

                // An unresolvable MIME type skips only the analytics event. The upload still
                // happens.
                if (mimeType != null) {
                    analyticsTracker.track(new ChatFileCreatedEvent(
                            selectViewModel.getSelectedProject().getId(),
                            mimeType,
                            ToolCategory.Share.getValue()));
                }

                items++;

                // FORWARD_CHAT_ACTION shares into the chat, any other action into the project files
                if (PickerActions.FORWARD_CHAT_ACTION == integer) {
                    messageViewModel.uploadNewMessageFile(entry.getKey().toString(), null,
                            selectViewModel.getSelectedProject().getId(), null);
                } else {
                    fileViewModel.uploadNewFile(entry.getKey().toString(), selectViewModel.getSelectedProject().getId(),
                            WorkspaceSection.Files.getValue(), null, selectViewModel.getSelectedProject().getId(), null, null,
                            null, false, null);
                }
            }
        }

        // ProjectActivity is opened with the selected project id. The result is set and the
        // activity finished first, and the new activity is started afterwards.
        Intent intent = new Intent(getAppCompatActivity(), ProjectActivity.class);
        intent.putExtra("KEY_PROJECT_ID", selectViewModel.getSelectedProject().getId());
        finishWithResult(true, items);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        // Removes the observers that onResume adds, so each resume registers them exactly once.
        selectViewModel.getCurrentProjectList().removeObservers(getViewLifecycleOwner());
        selectViewModel.getSharingFiles().removeObservers(getViewLifecycleOwner());
        actionViewModel.getSelectedAction().removeObservers(getViewLifecycleOwner());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // selectViewModel is set in onCreateView, so it is null only when no view has been
        // created.
        if (selectViewModel != null) {
            selectViewModel.getCurrentProjectList().observe(getViewLifecycleOwner(), this::onProjectListChanged);
            selectViewModel.getSharingFiles().observe(getViewLifecycleOwner(), this::onSharingFilesChanged);
            actionViewModel.getSelectedAction().observe(getViewLifecycleOwner(), this::onShareActionSelected);
            if (fileViewModel.getLocationLiveData() != null) {
                fileViewModel.getLocationLiveData().observe(getViewLifecycleOwner(), this::onLocationChanged);
            }
        }
    }

    private void onLocationChanged(LocationStatus geoPoint) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Checked each time the view is created. The outcome goes to storageCallback.
        PermissionRequest.with(view.getContext())
                .setPermissionListener(storageCallback)
                .setDeniedMessage(R.string.fragment_sharing_project_list_permission_denied_storage)
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .check();
    }

    /**
     * Each keystroke filters the list through updateProjectList, and the clear button shows only
     * while the text is non-empty.
     */
    private final TextWatcher searchWatcher = new EditableTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            binding.searchBar.searchButton.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            selectViewModel.updateProjectList(s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            EditableTextWatcherDelegates.afterTextChangedDelegate(this, s);
        }
    };

    /**
     * Blocks the screen until the folder's contents arrive in onProjectListChanged.
     */
    private void openProjectFolder(Project project) {
        onConnectivityChanged(false);
        selectViewModel.navigateInto(project);
    }

    /**
     * Returns true, if incoming message should get shared.
     */
    private boolean isMessageShare() {
        // Both the message list and the origin project must be present. Either alone is treated as
        // a non-message share.
        Intent intent = getAppCompatActivity().getIntent();
        return getAppCompatActivity().getIntent().getParcelableArrayListExtra("MESSAGES_LIST") != null
                && intent.getStringExtra("ORIGIN_PROJECT") != null;
    }

    /**
     * Returns true if incoming share content is plain text.
     */
    private boolean isPlainTextIntent() {
        Intent intent = getAppCompatActivity().getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Matches only ACTION_SEND with exactly text/plain. Any other action or type falls through
        // to the file handling in onProjectSelected.
        return Intent.ACTION_SEND.equals(action) && "text/plain".equals(type);
    }

    /**
     * Compares the signed-in uid with the contact's id.
     */
    private static boolean isCurrentUser(Contact contact) {
        return TextUtils.equals(FirebaseAuth.getInstance().getUid(), contact.getId());
    }

    /**
     * Forward messages or show dialog with action options for files.
     * Plain text sends back to project activity.
     */
    private void onProjectSelected(Project project) {
        if (getAppCompatActivity() == null) {
            return;
        }

        // Built up front, but started only by the message and plain-text branches.
        Intent intent = new Intent(getAppCompatActivity(), ProjectActivity.class);
        intent.putExtra("KEY_PROJECT", project);

        if (project.isFolder()) {
            openProjectFolder(project);
        } else {
            selectViewModel.setSelectedProject(project);

            if (!TextUtils.equals(contentType, "files")) {
                selectViewModel.setSelectedProjectFolder(FirebaseAuth.getInstance().getUid());
            }

            if (isMessageShare()) {
                ArrayList<Message> messages = getAppCompatActivity().getIntent().getParcelableArrayListExtra("MESSAGES_LIST");
                // Sorted by Message's natural ordering, so messages are forwarded in that order.
                Collections.sort(messages);
                // The current user's entry among the project members supplies the sender name. If
                // the user is not a member, null is passed.
                Contact contact = project.getMembers().values().stream()
                        .filter(SharingListFragment::isCurrentUser)
                        .findFirst()
                        .orElse(null);

                for (Message message : messages) {
                    messageViewModel.forwardMessage(message, project.getId(),
                            FirebaseAuth.getInstance().getUid(), contact != null ? contact.getName() : null);
                }

                startActivity(intent);
            } else if (isPlainTextIntent()) {
                // Copies every extra of the incoming intent, so the shared text reaches
                // ProjectActivity together with KEY_PROJECT.
                intent.putExtras(getAppCompatActivity().getIntent());
                startActivity(intent);
            } else {
                // Copied resources open the picker dialog. The action picked there comes back
                // through onShareActionSelected.
                if (!resourceViewModel.getCopiedResources().isEmpty()) {
                    showDialogFragment(PickerFragment.newInstance(6, 4));
                } else if (getActivity() != null) {
                    ArrayList<String> uriList = getActivity().getIntent().getStringArrayListExtra("uri_list");

                    // A missing or empty "uri_list" ends the share as a failure.
                    if (uriList == null || uriList.isEmpty()) {
                        finishWithResult(false, 0);
                        return;
                    }

                    // Blocks input while the files load. The result arrives in
                    // onSharingFilesChanged, which uploads them and finishes.
                    onConnectivityChanged(false);
                    selectViewModel.loadSharingFiles(uriList);
                }
            }
        }
    }

    /**
     * Clear entered search word
     */
    private void onClearSearchClicked(View view) {
        // Clearing the field also fires searchWatcher. The steps below then hide the keyboard and
        // make sure the full list and the hidden button are restored.
        binding.searchBar.searchEditText.setText("");
        UiUtility.hideKeyboard(getAppCompatActivity(), getView());
        selectViewModel.updateProjectList("");
        binding.searchBar.searchButton.setVisibility(View.GONE);
    }
}
