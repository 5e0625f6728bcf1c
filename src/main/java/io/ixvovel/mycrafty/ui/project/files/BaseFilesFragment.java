/*
 * Base for project file screens: it restores the context id, file context, project id,
 * access-management flag, selection mode and caller code from saved state or arguments, then gets
 * its view models from the activity-scope provider. The current selection lives in the shared
 * FileActionViewModel as ids, and filesViewModel resolves those ids to FileData. Menu actions on
 * that selection open pickers, dialogs, downloads, sharing or deletes. A file with no local
 * app-space URI is not opened directly: the code enqueues a download and records a pending
 * (action, file id) pair in selectionViewModel. Subclasses supply refresh(), which runs after view
 * creation and on each resume.
 */
package io.ixvovel.mycrafty.ui.project.files;

import app.project.ProjectViewModel;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.firebase.auth.FirebaseAuth;

import de.mycrafty.mycrafty.R;

import app.files.IntentUtility;

import app.files.TaskCallback;

import app.dialog.ToastHelper;

import io.ixvovel.mycrafty.data.database.db.table.FileData;
import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.ui.base.InjectableFragment;
import io.ixvovel.mycrafty.ui.project.files.list_fragment.FileListViewModel;
import io.ixvovel.mycrafty.ui.project.pdf_activity.MCAPdfActivity;
import io.ixvovel.mycrafty.ui.gallero.GalleRoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import permission.PermissionRequest;

import project.FileActionViewModel;
import project.FileAccessDialog;
import project.FileActionDialog;
import project.FileSortDialog;

import analytics.AnalyticsTracker;

import analytics.ShareDestination;

import app.analytics.DeleteFilesEvent;
import app.analytics.ForwardFileEvent;
import app.analytics.CreateFolderEvent;

import folders.FolderViewModel;

import app.picker.PickerActions;
import app.picker.PickerFragment;

public abstract class BaseFilesFragment extends InjectableFragment {
    protected String contextId;
    protected String fileContext;
    protected String projectId;
    protected boolean accessManagement;
    /**
     * Read from "extra_is_selection_mode", which createArguments never writes. It is therefore
     * false unless saved state or the caller's bundle sets it, and it decides which list view
     * model onCreate picks.
     */
    protected boolean selectionMode;
    /**
     * Passed as the caller code to every resource picker call and kept under "caller" in saved
     * state and built arguments. The value 201 stays when neither source holds the key.
     */
    private int caller = 201;

    protected ProjectViewModel projectViewModel;
    protected FileListViewModel filesViewModel;
    protected FileActionViewModel selectionViewModel;

    /**
     * Package-private so FilesFragmentMembersInjector can assign it. Delete, chat forwarding and
     * folder creation call track on it, so it must be set before any of those run.
     */
    AnalyticsTracker dispatcher;

    /**
     * The keys must match the ones onCreate reads. Caller and selection mode are not written, so a
     * fragment built from this bundle starts with caller 201 and selectionMode false.
     */
    public static Bundle createArguments(String contextId, String fileContext, String projectId, boolean accessManagement) {
        Bundle bundle = new Bundle();
        bundle.putString("CONTEXT_ID_KEY", contextId);
        bundle.putString("FILE_CONTEXT_KEY", fileContext);
        bundle.putString("PROJECT_ID_KEY", projectId);
        bundle.putBoolean("feature_accessmanagement", accessManagement);
        return bundle;
    }

    /**
     * Lets a parent open the add menu, because showAddMenu is private to this class.
     */
    public static void navigateFromParent(BaseFilesFragment fragment) {
        fragment.showAddMenu();
    }

    /**
     * Called from onViewCreated and from every onResume, so it runs twice when the fragment is
     * first shown.
     */
    protected abstract void refresh();

    protected void onScanButtonClicked(View view) {
        showDialogFragment(FileSortDialog.newInstance());
    }

    public void showCreateFolderDialog() {
        showInputDialog(R.string.files_folder_create_hint, R.string.files_folder_create_positive, this::onFolderNameEntered);
    }

    /**
     * Prefers the multi-selection list. Only when findFilesByIds gives null does it build a list
     * from the template file and the single selected file. For example, a template id with no
     * single selection yields a one-element list. The result is never null, and callers rely on
     * that when they check size or emptiness.
     */
    protected List<FileData> getSelectedFileDataList() {
        FileData templateFile = filesViewModel.findFileById(selectionViewModel.getTemplateFileId());
        FileData selectedFile = filesViewModel.findFileById(selectionViewModel.getSelectedFileId().getValue());
        List<FileData> selectedFileDataList = filesViewModel.findFilesByIds(selectionViewModel.getSelectedFileIdList().getValue());
        if (selectedFileDataList == null) {
            selectedFileDataList = new ArrayList<>();
            if (templateFile != null) {
                selectedFileDataList.add(templateFile);
            }
            if (selectedFile != null) {
                selectedFileDataList.add(selectedFile);
            }
        }
        return selectedFileDataList;
    }

    /**
     * The activity and the resolved selection are fetched before the guard. Cases 0, 1, 3 and 4
     * differ only in the request code they pass to the resource picker, alongside caller, 222 and
     * projectId.
     */
    protected void onMenuItemSelected(Integer itemId) {
        Activity activity = getAppCompatActivity();
        List<FileData> selected = getSelectedFileDataList();
        // Returning here for a null id avoids unboxing it in the switch. The selection is not
        // cleared on this path.
        if (itemId == null || activity == null || activity.isFinishing()) {
            return;
        }
        switch (itemId) {
            case 0:
                IntentUtility.startResourcePicker(this, 101, caller, 222, null, projectId);
                break;
            case 1:
                IntentUtility.startResourcePicker(this, 100, caller, 222, null, projectId);
                break;
            case 2:
                GalleRoActivity.Launcher.start(this);
                break;
            case 3:
                IntentUtility.startResourcePicker(this, 104, caller, 222, null, projectId);
                break;
            case 4:
                IntentUtility.startResourcePicker(this, 103, caller, 222, null, projectId);
                break;
            case 5:
                showCreateFolderDialog();
                break;
            case 6:
                showRenameDialog();
                break;
            case 7:
                // Needs exactly one selected file. If it already has an app-space URI, that URI
                // goes to the picker with code 102 and the method returns before the selection is
                // cleared. Otherwise a loading screen is shown, (7, id) is stored as pending and
                // the download is enqueued.
                if (selected.size() == 1) {
                    if (!TextUtils.isEmpty(selected.get(0).getAppSpaceUri())) {
                        ArrayList<String> fileId = new ArrayList<>();
                        fileId.add(selected.get(0).getAppSpaceUri());
                        IntentUtility.startResourcePicker(this, 102, caller, 222, fileId, projectId);
                        return;
                    }
                    showLoadingScreen();
                    selectionViewModel.setActionAfterLoad(new Pair<>(7, selected.get(0).getId()));
                    filesViewModel.enqueueDownload(selected.get(0));
                }
                break;
            case 8:
                navigateWithSelection(8);
                break;
            case 9:
                openFileDetails();
                break;
            case 10:
                navigateWithSelection(10);
                break;
            case 12:
                showDeleteDialog(new ProjectFilesSuccessCallback(this));
                break;
            case 13:
                // Same download-or-open pattern as case 14, except this case views the file while
                // case 14 sends it. A local file opens at once and any loading screen is removed.
                if (selected.size() == 1) {
                    if (TextUtils.isEmpty(selected.get(0).getAppSpaceUri())) {
                        showLoadingScreen();
                        selectionViewModel.setActionAfterLoad(new Pair<>(13, selected.get(0).getId()));
                        filesViewModel.enqueueDownload(selected.get(0));
                    } else {
                        IntentUtility.openFile(getActivity(), selected.get(0), Intent.ACTION_VIEW);
                        removeLoadingFragment();
                    }
                }
                break;
            case 14:
                if (selected.size() == 1) {
                    if (TextUtils.isEmpty(selected.get(0).getAppSpaceUri())) {
                        showLoadingScreen();
                        selectionViewModel.setActionAfterLoad(new Pair<>(14, selected.get(0).getId()));
                        filesViewModel.enqueueDownload(selected.get(0));
                    } else {
                        IntentUtility.openFile(getActivity(), selected.get(0), Intent.ACTION_SEND);
                        removeLoadingFragment();
                    }
                }
                break;
            case 15:
                if (selected.size() == 1) {
                    if (TextUtils.isEmpty(selected.get(0).getAppSpaceUri())) {
                        // A load already pending for this file is not started again
                        if (selectionViewModel.getActionAfterLoad() != null) {
                            if (TextUtils.equals(selectionViewModel.getActionAfterLoad().second, selected.get(0).getId())) {
                                return;
                            }
                        } else {
                            showLoadingScreen();
                        }
                        selectionViewModel.setActionAfterLoad(new Pair<>(15, selected.get(0).getId()));
                        filesViewModel.enqueueDownload(selected.get(0));
                    } else {
                        // PDFs get a project id, falling back to contextId, and their id is stored
                        // as the PDF file id before the signature flow starts. This branch leaves
                        // any loading screen in place.
                        if (selected.get(0).isPDF()) {
                            selected.get(0).setProjectID(projectId != null ? projectId : contextId);
                            selectionViewModel.setPdfFileId(selected.get(0).getId());
                            new MCAPdfActivity.PdfActivityLauncher()
                                    .startSignature(this, Uri.parse(selected.get(0).getAppSpaceUri()), selected.get(0));
                        } else {
                            IntentUtility.openFile(getActivity(), selected.get(0), Intent.ACTION_VIEW);
                            removeLoadingFragment();
                        }
                    }
                }
                break;
            case PickerActions.FORWARD_CHAT_LOCALE_ACTION: {
                // For each selected file, a forward event is tracked with its project id and the
                // file is uploaded into "chatFiles". Afterwards the current user's uid is set as
                // the project note.
                for (FileData file : selected) {
                    dispatcher.track(new ForwardFileEvent(file.getProjectID(),
                            file.getProjectID(),
                            ShareDestination.Chat.getValue()));
                    filesViewModel.uploadFile(file.getId(), file.getProjectID(), "chatFiles", null);
                }
                projectViewModel.setNote(FirebaseAuth.getInstance().getUid());
            }
            break;
            case PickerActions.FORWARD_PROJECT_ACTION:
                // The selected ids are collected. If the selection is empty, nothing is shared.
                List<String> noteFileIdList = selected.stream().map(FileData::getId).collect(Collectors.toList());
                if (!noteFileIdList.isEmpty()) {
                    // Same flow as FORWARD_CHAT_ACTION but with the "files" source instead of "chatFiles".
                    IntentUtility.startSharing(activity, new ArrayList<>(noteFileIdList), "files");
                }
                break;
            case PickerActions.FORWARD_CHAT_ACTION:
                List<String> fileIdList = selected.stream().map(FileData::getId).collect(Collectors.toList());
                if (!fileIdList.isEmpty()) {
                    IntentUtility.startSharing(activity, new ArrayList<>(fileIdList), "chatFiles");
                }
                break;
            default:
                break;
        }
        // Also runs for unknown ids that fall to default. It is skipped by the early returns in
        // the guard and in cases 7 and 15.
        selectionViewModel.clearSelection();
    }

    /**
     * Passed as the completion callback of filesViewModel.createFolder. It only records an
     * analytics event, and only when projectId is known.
     */
    private void createFolder(String folderName) {
        if (projectId != null) {
            dispatcher.track(new CreateFolderEvent(projectId, folderName));
        }
    }

    /**
     * An empty name is ignored without feedback. A missing contextId shows an error toast instead
     * of creating anything. The parent folder is filesViewModel.getFolderId().
     */
    private void onFolderNameEntered(String folderName) {
        if (!TextUtils.isEmpty(folderName)) {
            if (contextId != null) {
                filesViewModel.createFolder(contextId, filesViewModel.getFolderId(), folderName, this::createFolder);
            } else {
                ToastHelper.INSTANCE.showErrorToast(requireContext(), R.string.general_error_title);
            }
        }
    }

    /**
     * Same keys as createArguments plus caller. This is the bundle navigateWithSelection hands to
     * FileActionDialog, so the dialog sees this fragment's context.
     */
    public Bundle buildArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("CONTEXT_ID_KEY", contextId);
        bundle.putString("FILE_CONTEXT_KEY", fileContext);
        bundle.putString("PROJECT_ID_KEY", projectId);
        bundle.putBoolean("feature_accessmanagement", accessManagement);
        bundle.putInt("caller", caller);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over arguments. A missing "caller" key keeps the current
        // value, 201 on a fresh instance.
        if (savedInstanceState != null) {
            contextId = savedInstanceState.getString("CONTEXT_ID_KEY");
            fileContext = savedInstanceState.getString("FILE_CONTEXT_KEY");
            projectId = savedInstanceState.getString("PROJECT_ID_KEY");
            accessManagement = savedInstanceState.getBoolean("feature_accessmanagement");
            selectionMode = savedInstanceState.getBoolean("extra_is_selection_mode", false);
            caller = savedInstanceState.getInt("caller", caller);
        } else if (getArguments() != null) {
            contextId = getArguments().getString("CONTEXT_ID_KEY");
            fileContext = getArguments().getString("FILE_CONTEXT_KEY");
            projectId = getArguments().getString("PROJECT_ID_KEY");
            accessManagement = getArguments().getBoolean("feature_accessmanagement");
            selectionMode = getArguments().getBoolean("extra_is_selection_mode", false);
            caller = getArguments().getInt("caller", caller);
        }

        selectionViewModel = getActivityScopeViewModelProvider().get(FileActionViewModel.class);
        projectViewModel = getActivityScopeViewModelProvider().get(ProjectViewModel.class);
        // Loading starts here with the current user's uid. The result arrives through
        // getProjectData, which is observed only while the fragment is resumed.
        projectViewModel.load(projectId, FirebaseAuth.getInstance().getUid());
        // Selection mode uses FolderViewModel in place of FileListViewModel. The assignment to
        // this field means it is usable wherever a FileListViewModel is.
        if (selectionMode) {
            filesViewModel = getActivityScopeViewModelProvider().get(FolderViewModel.class);
        } else {
            filesViewModel = getActivityScopeViewModelProvider().get(FileListViewModel.class);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the view-lifecycle observers here keeps onResume from stacking a second
        // observer on each resume.
        projectViewModel.getProjectData().removeObservers(getViewLifecycleOwner());
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
        // A freshly added observer receives the current project, if one is loaded, so
        // onProjectChanged can reload the file source after every resume.
        projectViewModel.getProjectData().observe(getViewLifecycleOwner(), this::onProjectChanged);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the same keys onCreate reads first, so selection mode and caller survive
        // recreation even though createArguments omits them.
        outState.putString("CONTEXT_ID_KEY", contextId);
        outState.putString("FILE_CONTEXT_KEY", fileContext);
        outState.putString("PROJECT_ID_KEY", projectId);
        outState.putBoolean("feature_accessmanagement", accessManagement);
        outState.putBoolean("extra_is_selection_mode", selectionMode);
        outState.putInt("caller", caller);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh();
    }

    /*
     * Asks for confirmation before deleting the selected files. Once confirmed, the files are
     * deleted and the callback gets <true>; it gets <false> if no file context is known.
     */
    protected void showDeleteDialog(TaskCallback<Boolean> callback) {
        List<FileData> fileDataList = getSelectedFileDataList();
        // With an empty selection, no dialog appears and the callback is never called.
        if (fileDataList.isEmpty()) {
            return;
        }

        String message;
        // A single folder gets the folder message. Anything else uses the plural resource by
        // count, for example three files resolve with quantity 3.
        if (fileDataList.size() == 1 && fileDataList.get(0).isFolder()) {
            message = getString(R.string.files_delete_folder);
        } else {
            message = getResources().getQuantityString(
                    R.plurals.files_delete_file, fileDataList.size());
        }
        showConfirmationDialog(message, R.string.files_delete_positive, R.string.files_delete_negative,
                confirmed -> onDeleteConfirmed(fileDataList, callback, confirmed));
    }

    private void onDeleteConfirmed(List<FileData> fileDataList, TaskCallback<Boolean> callback, Boolean confirmed) {
        // A declined dialog does nothing and the callback is not called. Delete events are tracked
        // before the fileContext check, so they are recorded even when the callback gets false.
        if (confirmed) {
            for (FileData dataToDelete : fileDataList) {
                dispatcher.track(new DeleteFilesEvent(dataToDelete.getProjectID(), dataToDelete.getId()));
            }
            if (fileContext != null) {
                filesViewModel.deleteFiles(fileDataList, fileContext);
                callback.onSuccess(true);

            } else {
                callback.onSuccess(false);
            }
        }
    }

    /**
     * Opens FileActionDialog with the menu id (8 or 10 from onMenuItemSelected), the built
     * arguments and the selected ids. An empty selection opens nothing.
     */
    protected void navigateWithSelection(int menuItem) {
        List<FileData> fileDataList = getSelectedFileDataList();
        if (fileDataList.isEmpty()) {
            return;
        }
        showDialogFragment(FileActionDialog.newInstance(buildArguments(), menuItem, fileDataList.stream().map(FileData::getId).collect(Collectors.toList())));
    }

    /*
     * success: true if deletion was successful, false in case of errors.
     */
    protected void showDeleteResultToast(boolean success) {
        // Skipped when the fragment is detached. The plural is always resolved with quantity 1,
        // whatever number of files was involved.
        Context context = getContext();
        if (context != null) {
            int resId = success ?
                    R.plurals.files_toast_delete_success :
                    R.plurals.files_toast_delete_error;
            if (success) {
                showSuccessMessage(context.getResources().getQuantityString(resId, 1));
            } else {
                showErrorMessage(context.getResources().getQuantityString(resId, 1));
            }
        }
    }

    /**
     * Renaming needs exactly one selected file. The input starts with its plain name.
     */
    protected void showRenameDialog() {
        List<FileData> fileDataList = getSelectedFileDataList();
        if (fileDataList.size() != 1) {
            return;
        }
        showInputDialogWithDefault(R.string.files_rename_new, R.string.files_rename_positive,
                fileDataList.get(0).getPlainName(), name -> onRenameConfirmed(fileDataList, name));
    }

    private void onRenameConfirmed(List<FileData> fileDataList, String acceptedName) {
        // An empty name is ignored. changeFileName updates the FileData object itself before the
        // old and new full names are compared.
        if (!TextUtils.isEmpty(acceptedName)) {
            String oldname = fileDataList.get(0).getName();
            fileDataList.get(0).changeFileName(acceptedName);
            if (!TextUtils.equals(oldname, fileDataList.get(0).getName())) {
                filesViewModel.deleteFile(fileDataList.get(0));
            }
        }
    }

    private void onProjectChanged(Project project) {
        // All three values must be present. The contact role is set before the file source loads.
        if (project != null && fileContext != null && contextId != null) {
            filesViewModel.setContactRole(projectViewModel.getContactRole());
            filesViewModel.loadFileSource(contextId, fileContext);
        }
    }

    private void showAddMenu() {
        // The "files" context opens the picker with mode 1; any other context, including null,
        // uses 2.
        showDialogFragment(
                PickerFragment.newInstance(1, TextUtils.equals(fileContext, "files") ?
                        1 : 2));
    }

    protected void openFileDetails() {
        // Details open only for exactly one selected file; otherwise nothing happens.
        List<FileData> fileDataList = getSelectedFileDataList();
        if (fileDataList.size() == 1) {
            showDialogFragment(FileAccessDialog.newInstance(fileDataList.get(0).getId()));
        }
    }

    protected void requestCameraPermission(View rootView) {
        // Requests camera and storage permissions together. ProjectFilesActionListener handles the
        // result, and a denial shows the camera-denied message.
        PermissionRequest.with(rootView.getContext())
                .setPermissionListener(new ProjectFilesActionListener(this))
                .setDeniedMessage(R.string.permission_camera_denied)
                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }

}
