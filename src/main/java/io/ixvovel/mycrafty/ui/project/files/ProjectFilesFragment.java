/*
 * Decides which child fragment fills the container, reacts to clicks and selections published by
 * selectionViewModel, and turns results from the picker, template and scanner flows into uploads
 * through filesViewModel. Every LiveData observer is attached in onResume and removed in onPause,
 * so these reactions happen only while the screen is resumed. A SharedPreferences listener reruns
 * the choice of first screen until the file list replaces the first-open screen; then it is
 * unregistered and set to null. Finished uploads are tracked through the analytics dispatcher with
 * a mime type and tool category.
 */
package io.ixvovel.mycrafty.ui.project.files;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import io.ixvovel.mycrafty.utils.logging.Logger;

import com.google.firebase.auth.FirebaseAuth;

import de.mycrafty.mycrafty.R;

import app.dialog.AppUtilsKt;

import app.files.IntentUtility;
import app.files.UiUtility;

import io.ixvovel.mycrafty.data.database.db.table.FileData;
import io.ixvovel.mycrafty.ui.base.BaseActivity;
import io.ixvovel.mycrafty.ui.base.BaseFragment;
import io.ixvovel.mycrafty.ui.project.files.list_fragment.FilesListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import project.ProjectFilesFirstOpenFragment;

import kotlin.Unit;

import analytics.AnalyticsMapper;
import analytics.ToolCategory;

import app.analytics.AddDataToTaskEvent;
import app.analytics.FileCreatedEvent;

import app.ui.binding.ProjectFilesBinding;

import app.picker.PickerFragment;

/**
 * Project files screen. While "project_files_first_open" is unset or true in the "files" context
 * it shows ProjectFilesFirstOpenFragment, then the file list. It also runs multi-select action mode and
 * reports finished uploads.
 */
public class ProjectFilesFragment extends BaseFilesFragment {

    /**
     * Set in onCreateView; every method that touches the container or fab assumes the view exists.
     */
    private ProjectFilesBinding binding;
    /**
     * Per-user preference file named "project_pref_" plus the Firebase uid, so each signed-in user
     * has a separate first-open flag.
     */
    private SharedPreferences preferences;
    /**
     * Non-null only while the first-open screen may still be replaced; onResume and onPause
     * register and unregister it only when it is non-null.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

    /**
     * Non-null while the contextual multi-select bar is showing; onDestroyActionMode resets it.
     */
    protected ActionMode actionMode;

    public static ProjectFilesFragment newInstance(String fileContext, String receiverId, String projectId, boolean accessManagement) {
        ProjectFilesFragment fragment = new ProjectFilesFragment();
        fragment.setArguments(createArguments(fileContext, receiverId, projectId, accessManagement));
        return fragment;
    }

    /**
     * Runs on first view creation and again on every preference change. Example: flag true and
     * context "files" shows the first-open screen; flag false, or a context such as "taskFiles",
     * shows the list.
     */
    private void showInitialFragment() {
        if (getArguments() != null) {
            // A missing flag counts as a first open, so new users see ProjectFilesFirstOpenFragment.
            if (preferences.getBoolean("project_files_first_open", true) && "files".equals(fileContext)) {
                replaceFragment(ProjectFilesFirstOpenFragment.newInstance(buildArguments()), binding.container.getId());
            } else {
                // If a child is already in the container, which is the case when the first-open
                // screen is being replaced, the swap is animated; otherwise the list is placed
                // without animation.
                if (getActivity() != null && getActivity().getSupportFragmentManager().findFragmentById(binding.container.getId()) != null) {
                    replaceFragmentWithAnimation(FilesListFragment.newInstance(buildArguments(), false), binding.container.getId(), 4);
                } else {
                    replaceFragment(FilesListFragment.newInstance(buildArguments(), false), binding.container.getId());
                }
                // Once the list is shown the first-open choice is settled, so preference changes
                // are no longer watched.
                preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
                preferenceListener = null;
            }
        }
        refresh();
    }

    @Override
    protected void refresh() {
        // Example: "files" with the first-open flag still true hides the fab; "taskFiles" shows it
        // whatever the flag. A company folder in "files" also hides it.
        binding.fab.setVisibility(TextUtils.equals(fileContext, "files") &&
                (filesViewModel.isCompanyFolder() || preferences.getBoolean("project_files_first_open", true)) ? View.GONE : View.VISIBLE);
        binding.fab.setOnClickListener(this::requestCameraPermission);
    }

    /**
     * Drives the contextual bar for multi-select. Creating it hides the fab, and destroying it
     * clears the selection and restores the fab through refresh().
     */
    private final ActionMode.Callback2 actionModeCallback = new ActionMode.Callback2() {

        // Called when the action mode is created; startActionMode() was called
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Inflate a menu resource providing context menu items
            if (getActivity() != null) {
                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.menu_contextual_files, menu);
            }
            // Hidden while selecting; onDestroyActionMode restores it through refresh().
            binding.fab.setVisibility(View.GONE);
            return true;
        }

        // Called each time the action mode is shown. Always called after onCreateActionMode, but
        // may be called multiple times if the mode is invalidated.
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false; // Return false if nothing is done
        }

        // Called when the user selects a contextual menu item
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            Context ctx = getContext();

            if (ctx != null) {
                if (item.getItemId() == R.id.item_change_all) {
                    // Selects every file currently held by filesViewModel; a null list is passed
                    // through as is.
                    selectionViewModel.selectAll(filesViewModel.getFiles().getValue());
                } else if (item.getItemId() == R.id.item_action_more) {
                    // A null file makes showFileActions build the menu from the current
                    // multi-selection.
                    showFileActions(null);
                }
            }
            return false;
        }

        // Called when the user exits the action mode
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clearing the id list also tells updateSelectionActionMode that nothing is selected,
            // and actionMode is already null by then, so finish() is not called again.
            selectionViewModel.setSelectedFileIdList(null);
            actionMode = null;

            refresh();
        }

        @Override
        public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
            super.onGetContentRect(mode, view, outRect);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a themed inflater built from the parent's context rather than the inflater
        // handed in.
        binding = ProjectFilesBinding.inflate(UiUtility.createThemedLayoutInflater(inflater.getContext()));

        // Created here but registered only in onResume, and only while the first-open flag is
        // still true.
        preferenceListener = this::onPreferenceChanged;

        preferences = inflater.getContext().getSharedPreferences("project_pref_" + FirebaseAuth.getInstance().getUid(), Context.MODE_PRIVATE);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // Only on a fresh start; after recreation the fragment manager restores the container's
        // child itself.
        if (savedInstanceState == null) {
            showInitialFragment();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Activity activity = getActivity();
        // In "files" the toolbar shows the current folder's name once a folder is set.
        if (activity instanceof BaseActivity && "files".equals(fileContext) && filesViewModel.getCurrentFolder() != null) {
            ((BaseActivity) getActivity()).setToolbarTitle(R.drawable.ic_nav_colored, filesViewModel.getCurrentFolder().getName());
        }
        // Checks a second BaseActivity type for "taskFiles" and titles the toolbar with the
        // project name, or an empty string before project data has loaded.
        if (activity instanceof io.ixvovel.mycrafty.ui.base.activity.BaseActivity && "taskFiles".equals(fileContext)) {
            setupToolbar(projectViewModel.getProjectData().getValue() != null ? projectViewModel.getProjectData().getValue().getName() : "");
            if (activity.getActionBar() != null) {
                activity.getActionBar().setHomeAsUpIndicator(R.drawable.ic_close_colored);
                activity.getActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button acts like the back button, so the child fragment gets first
        // chance to handle it.
        if (getActivity() != null && !getActivity().isFinishing() && item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            // Back goes to the container's child when it is a BaseFragment; otherwise the default
            // handling runs.
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(binding.container.getId());
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onBackPressed();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The slide transition is applied for request codes 222 and 600 whether or not the result
        // is OK.
        if (getActivity() != null && !getActivity().isFinishing() && (requestCode == 222 || requestCode == 600)) {
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 222: {
                    // resources were returned
                    List<FileData> fileDataList = getSelectedFileDataList();
                    selectionViewModel.clearSelection();
                    ArrayList<Uri> resourcesList = data.getParcelableArrayListExtra("resources");
                    int task = data.getIntExtra("task", -1);
                    if (resourcesList != null) {
                        // One returned resource with one selected file uploads as a replacement,
                        // passing that file's id and name. The final flag is true when the
                        // returned task code is 102. Any other count uploads each resource as a
                        // new file.
                        if (resourcesList.size() == 1 && fileDataList.size() == 1) {
                            filesViewModel.uploadNewFile(resourcesList.get(0).toString(), contextId, fileContext, filesViewModel.getFolderId(),
                                    projectId, fileDataList.get(0).getId(), fileDataList.get(0).getName(), null,
                                    (data.getIntExtra("task", -1) == 102), id -> uploadFirstResource(resourcesList, task, id));
                        } else {
                            for (Uri resource : resourcesList) {
                                filesViewModel.uploadNewFile(resource.toString(), contextId, fileContext, filesViewModel.getFolderId(), projectId,
                                        null, null, null, false, id -> uploadResource(resource, task, id));
                            }
                        }
                    }
                    break;
                }
                // The template id is stored so that onFilesLoaded can run action 8 once that file
                // shows up in the list.
                case 102: {
                    String templateId = data.getStringExtra("project_file");

                    if (!TextUtils.isEmpty(templateId)) {
                        selectionViewModel.setTemplateFileId(templateId);
                    }

                    // Without a pending PDF file id, the view returns to the root folder.
                    if (selectionViewModel.getPdfFileId() == null) {
                        filesViewModel.resetToRoot();
                    }
                    break;
                }
                case 600: {
                    // The scan comes back as the intent's data string and is reported as a PDF
                    // from the scanner tool.
                    if (data.getDataString() != null) {
                        filesViewModel.uploadNewFile(data.getDataString(), contextId, fileContext, filesViewModel.getFolderId(), projectId,
                                null, null, null, false, id -> uploadScan(id));
                    }
                    break;
                }
                default: {
                    Logger.logError("requestCode %s  not processed", requestCode);
                }
            }
        } else if (requestCode == 102 || requestCode == 222 || requestCode == 600) {
            // A cancelled result or a missing intent for a known request code drops the selection
            // the flow started with.
            selectionViewModel.clearSelection();
        }
    }

    /**
     * Upload callbacks return Unit because filesViewModel takes Kotlin lambdas; the UUID is the id
     * of the upload work.
     */
    private Unit uploadFirstResource(ArrayList<Uri> resources, int task, UUID id) {
        Uri resource = resources.get(0);
        uploadFromUri(id, resource, task);
        return Unit.INSTANCE;
    }

    private Unit uploadResource(Uri resource, int task, UUID id) {
        uploadFromUri(id, resource, task);
        return Unit.INSTANCE;
    }

    private Unit uploadScan(UUID id) {
        enqueueUpload(id, "application/pdf", ToolCategory.Scanner);
        return Unit.INSTANCE;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshOptionsMenu();
        removeLoadingFragment();
        // These observers are paired with the removeObservers calls in onPause, so no observer is
        // added twice when the screen resumes again.
        selectionViewModel.getSelectedAction().observe(getViewLifecycleOwner(), this::onMenuItemSelected);
        selectionViewModel.getClickedFilePair().observe(getViewLifecycleOwner(), this::handleClickedFilePair);
        selectionViewModel.getSelectedFileIdList().observe(getViewLifecycleOwner(), this::updateSelectionActionMode);
        filesViewModel.getFiles().observe(getViewLifecycleOwner(), this::onFilesLoaded);
        filesViewModel.getLoadWorkData().observe(getViewLifecycleOwner(), this::onWorkInfoChanged);
        // Listens only while the first-open flag is still true, so a change of flag can swap in
        // the list.
        if (preferenceListener != null && preferences.getBoolean("project_files_first_open", true)) {
            preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
        }
    }

    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
        // Ending the action mode with the menu runs onDestroyActionMode, which clears the
        // selection.
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        selectionViewModel.getSelectedAction().removeObservers(getViewLifecycleOwner());
        selectionViewModel.getClickedFilePair().removeObservers(getViewLifecycleOwner());
        selectionViewModel.getSelectedFileIdList().removeObservers(getViewLifecycleOwner());
        filesViewModel.getFiles().removeObservers(getViewLifecycleOwner());
        filesViewModel.getLoadWorkData().removeObservers(getViewLifecycleOwner());
        if (preferenceListener != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
        }
    }

    private void onFilesLoaded(List<FileData> files) {
        refresh();

        // Once the stored template id appears among the loaded files, the screen runs action 8;
        // the id stays stored, so later list updates that contain it run the action again.
        if (selectionViewModel.getTemplateFileId() != null && files != null && files.stream().anyMatch(this::isTemplateFile)) {
            onMenuItemSelected(8);
        }
    }

    private boolean isTemplateFile(FileData f) {
        return TextUtils.equals(selectionViewModel.getTemplateFileId(), f.getId());
    }

    /**
     * The pair holds a file id and a click kind: 0 opens, 1 toggles selection, 2 shows actions.
     * The pair is cleared after a handled kind and kept for any other kind.
     */
    private void handleClickedFilePair(Pair<String, Integer> filePair) {
        if (filePair != null) {
            FileData file = filesViewModel.findFileById(filePair.first);
            // An id equal to the user's company id with no matching file is turned into a
            // templates folder entry, so it can still be opened.
            if (file == null && filePair.first.equals(filesViewModel.getUsersCompanyID())) {
                file = filesViewModel.createFolder(getString(R.string.files_folder_templates));
            }
            if (file != null && filePair.second != null) {
                boolean clearPair = true;
                switch (filePair.second) {
                    case 0: {
                        openFile(file);
                        break;
                    }
                    case 1: {
                        selectFile(file);
                        break;
                    }
                    case 2: {
                        showFileActions(file);
                        break;
                    }
                    default: {
                        clearPair = false;
                        break;
                    }
                }
                if (clearPair) {
                    selectionViewModel.setClickedFilePair(null);
                }
            }
        }
    }

    private void selectFile(FileData file) {
        // Files in the company context are never added to the selection.
        if (!file.isCompanyContext()) {
            selectionViewModel.toggleSelection(file.getId());
        }
    }

    private void openFile(FileData file) {
        switch (file.getType()) {
            case "FOLDER": {
                filesViewModel.navigateInto(file, true);
                break;
            }
            case "IMAGE": {
                // Images open a swipe viewer for the current folder. "companyFiles" images use the
                // file's own context and context id instead of this screen's.
                String context = fileContext != null ? fileContext : "files";
                String receiver = contextId;
                if ("companyFiles".equals(file.getFileContext())) {
                    context = file.getFileContext();
                    receiver = file.getContextID();
                }
                startActivity(IntentUtility.createImageSwipeIntent(receiver, filesViewModel.getFolderId(), context, file.getId()));
                break;
            }
            default: {
                // Other types are not opened here: the file is marked selected and action 15 is
                // published for the observer to handle.
                selectionViewModel.setSelectedFileId(file.getId());
                selectionViewModel.setSelectedAction(15);
            }
        }
    }

    /**
     * Example: one image gives menu type 4 and size 1; a folder gives 5 when access management is
     * on and the role can manage it, otherwise 3; other files give 2. Nothing opens when neither a
     * file nor a selection is present.
     */
    private void showFileActions(FileData fileData) {
        int menuType = -1;
        int selectionSize = -1;
        if (fileData != null) {
            // overflow menu should appear. Only for one selected
            selectionViewModel.setSelectedFileId(fileData.getId());
            if (fileData.isFolder()) {
                if (accessManagement && fileData.canManageTopLevelFolder(filesViewModel.getContactRole())) {
                    menuType = 5;
                } else {
                    menuType = 3;
                }
            } else if (TextUtils.equals(fileData.getType(), "IMAGE")) {
                menuType = 4;
            } else {
                menuType = 2;
            }
            selectionSize = 1;
        } else if (selectionViewModel.getSelectedFilesListSize() > 0) {
            menuType = filesViewModel.getSelectionType(selectionViewModel.getSelectedFileIdList().getValue(), accessManagement);
            selectionSize = selectionViewModel.getSelectedFilesListSize();
        }
        if (menuType > -1 && selectionSize > 0) {
            // The picker's second argument is 1 for the "files" context and 2 for any other
            // context.
            showDialogFragment(PickerFragment.newInstanceWithQuantity(menuType, TextUtils.equals(fileContext, "files") ? 1 : 2, selectionSize));
        }
    }

    /**
     * The bar starts when the selection reaches exactly one file and finishes at zero. While it is
     * open, its title shows the count and the select-all item switches between select and
     * deselect.
     */
    private void updateSelectionActionMode(ArrayList<String> selectedFiles) {
        if (selectionViewModel.getSelectedFilesListSize() == 0) {
            if (actionMode != null) {
                actionMode.finish();
            }
        } else {
            if (selectionViewModel.getSelectedFilesListSize() == 1 && actionMode == null) {
                actionMode = requireActivity().startActionMode(actionModeCallback);
            }
            if (actionMode != null) {
                actionMode.setTitle(getResources().getQuantityString(R.plurals.files_selection, selectionViewModel.getSelectedFilesListSize(), selectionViewModel.getSelectedFilesListSize()));
                if (actionMode.getMenu().findItem(R.id.item_change_all) != null) {
                    actionMode.getMenu().findItem(R.id.item_change_all).setTitle(selectionViewModel.isAllSelected(filesViewModel.getFiles().getValue()) ? R.string.files_multi_deselect_all : R.string.files_multi_select_all);
                }
            }
        }
    }

    private void onWorkInfoChanged(WorkInfo workInfo) {
        // The action-after-load pair holds an action id and a file id. It acts only when this
        // work's FILE_ID output matches that file id.
        if (workInfo != null && selectionViewModel.getActionAfterLoad() != null && selectionViewModel.getActionAfterLoad().first != null &&
                TextUtils.equals(workInfo.getOutputData().getString("FILE_ID"), selectionViewModel.getActionAfterLoad().second)) {
            // On success the file is selected, the pending action runs and the pending entry is
            // cleared. On failure only the loading screen is removed, so the entry stays.
            if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                selectionViewModel.setSelectedFileId(selectionViewModel.getActionAfterLoad().second);
                onMenuItemSelected(selectionViewModel.getActionAfterLoad().first);
                selectionViewModel.setActionAfterLoad(null);
                removeLoadingFragment();
            } else if (workInfo.getState() == WorkInfo.State.FAILED) {
                removeLoadingFragment();
            }
        }
    }

    /**
     * @param mimeType    of uploaded doc
     * @param tool        used upload doc
     * @param workingData of file that uploaded
     */
    private void onUploadWorkFinished(String mimeType, ToolCategory tool, WorkInfo workingData) {
        // isFinished covers succeeded, failed and cancelled work, so any finished upload that
        // produced a FILE_ID is tracked as created.
        if (workingData != null && workingData.getState().isFinished()) {
            String uploadFileId = workingData.getOutputData().getString("FILE_ID");
            if (uploadFileId != null) {
                dispatcher.track(new FileCreatedEvent(projectId, mimeType, tool.getValue(), uploadFileId));
            }
        }
    }

    /**
     * Observes the upload work and reports the created file once it is finished
     */
    private void observeUploadWork(UUID id, String mimeType, ToolCategory tool) {
        // Tied to the view lifecycle, so the observer ends when the view is destroyed.
        WorkManager.getInstance(requireActivity()).getWorkInfoByIdLiveData(id).observe(getViewLifecycleOwner(), workInfo -> onUploadWorkFinished(mimeType, tool, workInfo));
    }

    /**
     * Reports an upload depending on the file context, if the view is resumed and a project is set
     */
    public void enqueueUpload(UUID id, String mimeType, ToolCategory tool) {
        // Skips tracking when the view is not resumed or no project is set.
        if (!getViewLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) || projectId == null) {
            return;
        }

        switch (fileContext) {
            case "files":
            case "companyFiles":
                // LiveData.observe must be called on the main thread, so observing the work is
                // posted there. Task uploads are tracked at once, and other contexts are not
                // tracked.
                requireActivity().runOnUiThread(() -> observeUploadWork(id, mimeType, tool));
                break;
            case "taskFiles":
                dispatcher.track(new AddDataToTaskEvent(projectId, mimeType, tool.getValue()));
                break;
        }
    }

    /**
     * Resolves mime type and tool of an uploaded resource and reports the upload
     */
    public void uploadFromUri(UUID id, Uri resource, int taskCode) {
        if (getContext() != null) {
            String mimeType = AppUtilsKt.getMimeType(getContext(), resource);
            ToolCategory tool = AnalyticsMapper.mapTaskToTool(taskCode);
            // An unknown mime type or a task code with no tool mapping skips tracking.
            if (mimeType != null && tool != null) {
                enqueueUpload(id, mimeType, tool);
            }
        }
    }

    /**
     * Any key change reruns the first-screen choice; the key itself is not checked.
     */
    private void onPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        showInitialFragment();
    }

}
