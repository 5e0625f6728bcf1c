/*
 * Lets the user browse to a destination folder and then moves or copies the chosen files into it.
 * The file ids and action code are read from the arguments or the saved state in onCreate and
 * passed to the activity-scoped FolderViewModel. That view model tracks the folder in focus and
 * persists or copies the files. A FilesListFragment child, added in onViewCreated, shows the
 * folders, and folder clicks posted to the shared FileActionViewModel reach onClickedFilePair.
 * Observers are attached in onResume and dropped in onPause, and refreshContent wires the four
 * buttons.
 */
package project;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.database.db.table.FileData;
import io.ixvovel.mycrafty.ui.base.BaseFragment;
import io.ixvovel.mycrafty.ui.base.InjectableDialogFragment;
import io.ixvovel.mycrafty.ui.project.files.BaseFilesFragment;
import io.ixvovel.mycrafty.ui.project.files.list_fragment.FilesListFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

import analytics.AnalyticsMapper;
import analytics.AnalyticsTracker;

import app.analytics.FileCopyEvent;
import app.analytics.MoveFileEvent;

import app.ui.binding.FragmentFilesDestinationBinding;

import folders.FolderViewModel;

/**
 * Dialog that handles move or copy actions for files
 *
 */
public class FileActionDialog extends InjectableDialogFragment {

    /**
     * Filled by AndroidSupportInjection.inject in onAttach; onActionClicked reports one event
     * through it per moved file and per copied file.
     */
    @Inject
    AnalyticsTracker handler;

    /**
     * Fetched from the activity scope in onCreate; its clickedFilePair carries folder clicks to
     * onClickedFilePair while the dialog is resumed.
     */
    protected FileActionViewModel fileActionViewModel;
    /**
     * Created in onCreateView; onBackRequested, onNavigateUpClicked and onDetach read the
     * container id from it, so they need the view to exist.
     */
    private FragmentFilesDestinationBinding binding;

    /**
     * Ids of files to be moved/copied. This is passed into {@link FolderViewModel}
     */
    private ArrayList<String> selectedIds;

    /**
     * Type of the action (8: move, 10: copy)
     */
    private int pickedAction;

    /**
     * Shared view model. Determines how many files are selected and which folder is in focus currently
     */
    private FolderViewModel viewModel;

    /**
     * Handle Intent from user clicking on a file
     * @param clickedFilePair clicked model pair, use model ID and type to determine what to do
     */
    private void onClickedFilePair(Pair<String, Integer> clickedFilePair) {
        // This guard also swallows the null that this method posts at its end, because clearing
        // the pair fires the observer again.
        if (clickedFilePair == null || clickedFilePair.second == null) return;

        // Only type 3 is acted on; a pair of any other type stays set and nothing happens.
        switch (clickedFilePair.second) {
            case 3: {
                // An id the view model cannot resolve leaves the focused folder unchanged, but the
                // pair is still cleared.
                final FileData fileData = viewModel.findFileById(clickedFilePair.first);
                if (fileData != null) viewModel.navigateInto(fileData, true);
                // LiveData hands its last value to each new observer, and onResume observes again,
                // so without this reset an old click would navigate a second time.
                fileActionViewModel.setClickedFilePair(null);
                break;
            }
        }
    }

    /**
     * Action for {@link #binding}.tvDestinationCancel
     */
    private void onCancelClicked(final View view) {
        dismiss();
    }

    /**
     * Action for {@link #binding}.ivDestinationBack
     */
    private void onConfirmClicked(final View view) {
        // Bound to ivDestinationBack; it steps one folder back in the child list, or closes the
        // dialog at the root.
        onBackRequested();
    }

    /**
     * Creates an instance of the dialog
     *
     * @param args             arguments bundle of the dialog
     * @param pickedAction     action to be performed by this dialog right now
     * @param selectedFileData ids of the files to be processed by the dialog
     * @return dialog
     */
    public static FileActionDialog newInstance(final Bundle args, final int pickedAction, final List<String> selectedFileData) {
        // The caller's bundle is filled in place and becomes the dialog's arguments, so its other
        // entries also reach FilesListFragment.newInstance. The list must be an ArrayList, or the
        // cast throws ClassCastException.
        args.putInt("extra_picked_action", pickedAction);
        args.putStringArrayList("extra_selected_ids", (ArrayList<String>) selectedFileData);

        FileActionDialog fileActionDialog = new FileActionDialog();
        fileActionDialog.setArguments(args);

        return fileActionDialog;
    }

    /**
     * Action for {@link #binding}.tvDestinationConfirm
     */
    private void onActionClicked(final View v) {
        //get data for selected files
        final List<FileData> listFiles = selectedIds != null ? viewModel.getSelectedFileDataList() : null;

        // With null ids the error toast uses a count of 0. With ids that match no files it uses
        // their count, so two stale ids give the error plural for 2.
        if (listFiles == null || listFiles.isEmpty()) {
            showResultToast(false, selectedIds != null ? selectedIds.size() : 0);
        } else {
            // Only the copy branch checks this; move persists files even when the dialog is
            // detached.
            boolean gotContext = getContext() != null;
            // Any code other than 8 or 10 runs neither branch and shows no toast before
            // dismissing.
            switch (pickedAction) {
                case 8: // move
                    for (final FileData fileData : listFiles) {
                        // Files already in the target folder are neither persisted nor tracked,
                        // while the toast below counts the whole list. For example, 3 selected
                        // with 1 already there gives 2 moves and a toast for 3.
                        if (!TextUtils.equals(fileData.getFolderID(), viewModel.getFolderId())) {
                            //move file to target folder
                            fileData.setFolderID(viewModel.getFolderId());
                            viewModel.persistFile(fileData);
                            handler.track(new MoveFileEvent(fileData.getProjectID(),
                                    AnalyticsMapper.mapItemType(fileData.isFolder())));
                        }
                    }
                    showResultToast(true, listFiles.size());
                    break;
                case 10: // copy
                    // When detached nothing is copied, and showResultToast also shows nothing
                    // because it needs the same context.
                    if (gotContext) {
                        for (final FileData fileData : listFiles) {
                            handler.track(new FileCopyEvent(fileData.getProjectID()));
                            // Each copy goes to the folder in focus at the moment confirm is
                            // tapped.
                            viewModel.copyFile(fileData.getId(), fileData.getProjectID(), "files", viewModel.getFolderId());
                        }
                    }
                    showResultToast(true, listFiles.size());
                    break;
            }
        }

        // Runs on every path, including the error toast path.
        dismiss();
    }

    /**
     * Action for {@link #binding}.ivDestinationFolder
     */
    private void onNavigateUpClicked(final View view) {
        // Asks the shown child for its create-folder dialog; the click does nothing when no child
        // is shown or the child is not a BaseFilesFragment.
        final BaseFragment visibleChildFragment = findChildFragment(binding.flDestinationContainer.getId());
        if (visibleChildFragment instanceof BaseFilesFragment) {
            ((BaseFilesFragment) visibleChildFragment).showCreateFolderDialog();
        }

    }

    private void onSelectedFilesChanged(final List<FileData> files) {
        //nothing to be done with the selected list
    }

    /**
     * Set the displayed title depending on the currently viewed folder
     * @param files
     */
    private void updateTitle(final List<FileData> files) {
        // The files argument is ignored, and refreshContent passes null. With no current folder,
        // the close icon and the files tab title are shown; otherwise the nav icon and the
        // folder's name are shown.
        final FileData currentFolder = viewModel.getCurrentFolder();
        if (currentFolder != null) {
            binding.ivDestinationBack.setImageResource(R.drawable.ic_nav_colored);
            binding.tvDestinationTitle.setText(currentFolder.getName());
        } else {
            binding.ivDestinationBack.setImageResource(R.drawable.ic_close_colored);
            binding.tvDestinationTitle.setText(R.string.files_tab_title);
        }
    }

    /**
     * Show a callback feedback to the user after running an operation on a (at least one) selected file
     * @param success
     *     Was the operation successful?
     *
     * @param fileSelectionCount
     *     How many files were selected
     */
    protected void showResultToast(final boolean success, final int fileSelectionCount) {
        // A detached dialog shows no toast.
        Context context = getContext();
        if (context != null) {
            // Move strings are the default, so any action code other than 10 gets move wording.
            @PluralsRes int successStringResId
                    = R.plurals.files_toast_move_success;
            @PluralsRes int errorStringResId
                    = R.plurals.files_toast_move_error;

            switch (pickedAction) {
                case 10:
                    successStringResId = R.plurals.files_toast_copy_success;
                    errorStringResId = R.plurals.files_toast_copy_error;
                    break;
                case 8:
                    successStringResId = R.plurals.files_toast_move_success;
                    errorStringResId = R.plurals.files_toast_move_error;
                    break;
            }

            if (success) {
                // The count only selects the plural form, and no format arguments are passed.
                showSuccessToast(context.getResources().getQuantityString(successStringResId, fileSelectionCount));
            } else {
                showErrorToast(context.getResources().getQuantityString(errorStringResId, fileSelectionCount));
            }
        }
    }

    @Override
    protected void onBackRequested() {
        final BaseFragment visibleChildFragment = findChildFragment(binding.flDestinationContainer.getId());
        // Steps back inside the child while a folder id is set. A null or empty id, or having no
        // child, closes the dialog instead.
        if (visibleChildFragment != null && !TextUtils.isEmpty(viewModel.getFolderId()))
            visibleChildFragment.onBackPressed();
        else {
            dismiss();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs before super.onAttach, so handler is in place for every later lifecycle
        // callback.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over arguments, so a recreated dialog uses the values written
        // in onSaveInstanceState.
        if (savedInstanceState != null) {
            selectedIds = savedInstanceState.getStringArrayList("extra_selected_ids");
            pickedAction = savedInstanceState.getInt("extra_picked_action");
        } else if (getArguments() != null) {
            selectedIds = getArguments().getStringArrayList("extra_selected_ids");
            pickedAction = getArguments().getInt("extra_picked_action");
        }

        // dismiss does not end this method: the view models below are still fetched and given the
        // same ids.
        if (selectedIds == null || selectedIds.isEmpty()) {
            dismiss();
        }

        viewModel = getActivityScopeViewModelProvider().get(FolderViewModel.class);
        // The ids reach the folder view model here, and onActionClicked later asks it for the
        // matching FileData list.
        viewModel.setSelectedIds(selectedIds);
        fileActionViewModel = getActivityScopeViewModelProvider().get(FileActionViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFilesDestinationBinding.inflate(requireActivity().getLayoutInflater(), null, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.clearState();
    }

    @Override
    public void onDetach() {
        if (getActivity() != null) {
            // Only the activity's fragment manager is searched, and the visible child is removed
            // only when it is a FilesListFragment found in that list.
            BaseFragment visibleChildFragment = findChildFragment(binding.flDestinationContainer.getId());
            List<Fragment> childFragments = getActivity().getSupportFragmentManager().getFragments();

            for (Fragment fragment : childFragments) {
                if (fragment instanceof FilesListFragment && fragment.equals(visibleChildFragment))
                    visibleChildFragment.removeFragment(fragment);
            }
        }
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Observers live only between onResume and onPause; a value set while the dialog is paused
        // is delivered as the latest value on resume.
        viewModel.getSelectedFilesData().removeObservers(getViewLifecycleOwner());
        viewModel.getFiles().removeObservers(getViewLifecycleOwner());
        fileActionViewModel.getClickedFilePair().removeObservers(getViewLifecycleOwner());
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.getSelectedFilesData().observe(getViewLifecycleOwner(), this::onSelectedFilesChanged);
        // Refreshes the title on every files emission and ignores the list itself.
        viewModel.getFiles().observe(getViewLifecycleOwner(), this::updateTitle);
        fileActionViewModel.getClickedFilePair().observe(getViewLifecycleOwner(), this::onClickedFilePair);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same keys as the arguments, so onCreate reads either source the same way.
        outState.putInt("extra_picked_action", pickedAction);
        outState.putStringArrayList("extra_selected_ids", selectedIds);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list child is added only on a fresh start; after recreation, the fragment manager
        // restores the child it already had.
        if (savedInstanceState == null && getArguments() != null) {
            Fragment fragment = FilesListFragment.newInstance(getArguments(), true);
            addChildFragment(fragment, binding.flDestinationContainer.getId());
        }
    }

    @Override
    protected void refreshContent() {
        binding.tvDestinationCancel.setOnClickListener(this::onCancelClicked);
        binding.ivDestinationBack.setOnClickListener(this::onConfirmClicked);
        binding.ivDestinationFolder.setOnClickListener(this::onNavigateUpClicked);
        binding.tvDestinationConfirm.setOnClickListener(this::onActionClicked);

        binding.ivDestinationFolder.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(binding.ivDestinationFolder.getContext(), R.color.color_primary)));

        updateTitle(null);

        // The label carries the selection count. For example, 3 ids give the files_move_here
        // plural with 3 as both the quantity and the format argument. Other action codes keep the
        // layout's label.
        if (pickedAction == 8) {
            binding.tvDestinationConfirm.setText(getResources().getQuantityString(R.plurals.files_move_here, selectedIds.size(), selectedIds.size()));
        } else if (pickedAction == 10) {
            binding.tvDestinationConfirm.setText(getResources().getQuantityString(R.plurals.files_copy_here, selectedIds.size(), selectedIds.size()));
        }
    }
}
