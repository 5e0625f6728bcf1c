/*
 * Shows a project's files and folders in one RecyclerView that switches between a grid and a list,
 * and turns taps on items into (file id, action code) pairs on the selection view model.
 * onCreateView builds the binding, both layout managers, the divider and the animation. refresh
 * attaches the shared adapter and the sort and layout listeners. onResume subscribes to the view
 * model's LiveData and onPause removes those observers. Each files update keeps the selection in
 * line with the new list, then refreshSelection matches the toggle group to the stored layout and
 * hands files and selection to the adapter. onResume needs filesAdapter to exist already, because
 * the method references bind to the adapter instance when they are created.
 */
package io.ixvovel.mycrafty.ui.project.files.list_fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.button.MaterialButtonToggleGroup;

import de.mycrafty.mycrafty.R;

import app.analytics.TemplatesHintCloseEvent;
import app.files.UiUtility;
import app.ui.binding.FragmentListFilesBinding;

import analytics.AnalyticsTracker;

import io.ixvovel.mycrafty.data.database.db.table.FileData;
import io.ixvovel.mycrafty.ui.project.files.BaseFilesFragment;

import java.util.ArrayList;
import java.util.List;

public class FilesListFragment extends BaseFilesFragment {

    /**
     * Package-private so the injector in this package can set it; used only to record the template
     * hint being closed.
     */
    AnalyticsTracker component;
    private FileListAdapter filesAdapter;
    private FragmentListFilesBinding binding;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager listLayoutManager;
    private LayoutAnimationController layoutAnimation;
    private DividerItemDecoration listDivider;

    /**
     * Once true, updateCompanyBanner keeps the template hint hidden on every later files update
     * for this fragment instance.
     */
    private boolean helpDismissed;

    /**
     * Writes the selection flag into the caller's own bundle, which then becomes the fragment's
     * arguments.
     */
    public static FilesListFragment newInstance(Bundle bundle, boolean selectionMode) {
        FilesListFragment fragment = new FilesListFragment();
        bundle.putBoolean("extra_is_selection_mode", selectionMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The adapter is created once and reused, and is attached only while the RecyclerView has
     * none, so calling this again keeps the current adapter and its state.
     */
    @Override
    protected void refresh() {
        if (binding.rvFilesList.getAdapter() == null) {
            if (filesAdapter == null) {
                filesAdapter = new FileListAdapter(itemListener);
                filesAdapter.setHasStableIds(true);
                filesAdapter.setAccessFeatureEnabled(accessManagement);
            }
            binding.rvFilesList.setHasFixedSize(true);
            binding.rvFilesList.setAdapter(filesAdapter);
        }

        binding.llFilesSort.setOnClickListener(view -> onOptionsClicked(this, view));
        // Clearing first stops repeated refresh calls from stacking several layout listeners on
        // the toggle group.
        binding.tgFilesLayout.clearOnButtonCheckedListeners();
        binding.tgFilesLayout.addOnButtonCheckedListener(
                this::onLayoutToggled);
    }

    @Override
    public void onBackPressed() {
        // Inside a folder (non-empty folder id) back moves up one level; at the root the fragment
        // removes itself and the default back handling runs.
        if (!TextUtils.isEmpty(filesViewModel.getFolderId())) {
            filesViewModel.navigateUp();
        } else {
            removeFragment(this);
            super.onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = FragmentListFilesBinding.inflate(UiUtility.createThemedLayoutInflater(inflater.getContext()));
        // The column count comes from an integer resource, so it can differ by device
        // configuration.
        gridLayoutManager = new GridLayoutManager(inflater.getContext(), getResources().getInteger(R.integer.grid_colums));
        listLayoutManager = new LinearLayoutManager(inflater.getContext());
        listDivider = new DividerItemDecoration(inflater.getContext(), DividerItemDecoration.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(inflater.getContext(), R.drawable.list_divider_padding);
        // If the drawable does not resolve, the decoration keeps its default divider.
        if (divider != null) {
            listDivider.setDrawable(divider);
        }

        layoutAnimation = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation_fall_down);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Observers are removed here and added again in onResume, so updates reach the view only
        // while it is resumed and no observer is registered twice.
        filesViewModel.getFiles().removeObservers(getViewLifecycleOwner());
        selectionViewModel.getSelectedFileIdList().removeObservers(getViewLifecycleOwner());
        filesViewModel.getFolderCountList().removeObservers(getViewLifecycleOwner());
        filesViewModel.getCompanyFolderCountList().removeObservers(getViewLifecycleOwner());
    }

    @Override
    public void onResume() {
        super.onResume();
        filesViewModel.getFiles().observe(getViewLifecycleOwner(), this::onFilesChanged);
        selectionViewModel.getSelectedFileIdList().observe(getViewLifecycleOwner(), this::refreshSelection);
        filesViewModel.getFolderCountList().observe(getViewLifecycleOwner(), filesAdapter::setFolderCountList);
        filesViewModel.getCompanyFolderCountList().observe(getViewLifecycleOwner(), filesAdapter::setCompanyFolderCountList);
    }

    /**
     * Runs on every files emission; selection is read back only after retainSelected has been
     * given the new list.
     */
    private void onFilesChanged(List<FileData> files) {
        refreshOptionsMenu();
        updateCompanyBanner();
        binding.closeTemplateHint.setOnClickListener(this::onWarningClicked);
        filesAdapter.setUsersRole(filesViewModel.getContactRole());
        // Any sort value other than "name", null included, shows the creation-date label.
        if ("name".equals(filesViewModel.getSortBy())) {
            binding.tvFilesSortValue.setText(R.string.fragment_sort_name);
        } else {
            binding.tvFilesSortValue.setText(R.string.fragment_sort_creation_date);
        }
        selectionViewModel.retainSelected(files);
        refreshSelection(selectionViewModel.getSelectedFileIdList().getValue());
    }

    private void updateCompanyBanner() {
        // All four conditions must hold; for example, after the user closes the hint it stays
        // hidden even in a company folder.
        if (filesViewModel.isCompanyFolder() && "files".equals(fileContext) &&
                filesViewModel.migrateCompanyTemplates() && !helpDismissed) {
            binding.companyTemplateHintLayout.setVisibility(View.VISIBLE);
        } else {
            binding.companyTemplateHintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * In selection mode every gesture sends 3; otherwise the more button sends 2, a long press
     * sends 1, and a tap sends 0 or 1.
     */
    private final FileListAdapter.OnFileActionListener itemListener = new FileListAdapter.OnFileActionListener() {
        @Override
        public void onMoreClick(FileData file, View view) {
            selectionViewModel.setClickedFilePair(
                    new Pair<>(file.getId(), selectionMode ? 3 : 2));
        }

        @Override
        public void onItemLongClick(FileData file) {
            selectionViewModel.setClickedFilePair(
                    new Pair<>(file.getId(), selectionMode ? 3 : 1));
        }

        @Override
        public void onItemClick(FileData file) {
            // A click sends 0 (open) when nothing is selected and 1 when a selection already exists.
            if (selectionViewModel.getSelectedFilesListSize() == 0) {
                selectionViewModel.setClickedFilePair(
                        new Pair<>(file.getId(), selectionMode ? 3 : 0));
            } else {
                selectionViewModel.setClickedFilePair(
                        new Pair<>(file.getId(), selectionMode ? 3 : 1));
            }
        }

        @Override
        public void onPendingClick(String id) {
            // A tap on a pending item retries that file's upload by id.
            filesViewModel.retryUpload(id);
        }
    };

    private void hideWarningBanner() {
        component.track(new TemplatesHintCloseEvent());
        helpDismissed = true;
        binding.companyTemplateHintLayout.setVisibility(View.GONE);
    }

    /**
     * Because GridLayoutManager extends LinearLayoutManager, the grid check uses a negated
     * GridLayoutManager test: with a list shown and the grid button checked, the manager is not a
     * grid, so the list is rebuilt.
     */
    private void onLayoutToggled(MaterialButtonToggleGroup mtb, int i, boolean checked) {
        // Only rebuild the list when the layout manager has to change
        if (checked && (binding.rvFilesList.getLayoutManager() == null ||
                (
                        (!(binding.rvFilesList.getLayoutManager() instanceof GridLayoutManager) && i == R.id.btn_files_grid) ||
                        (binding.rvFilesList.getLayoutManager() instanceof GridLayoutManager && i == R.id.btn_files_list)
                ))) {
            // Decorations are removed from the last index down so the remaining indices stay
            // valid; the grid gets no divider.
            for (int d = binding.rvFilesList.getItemDecorationCount() - 1; d >= 0; d--) {
                binding.rvFilesList.removeItemDecorationAt(d);
            }
            if (i == R.id.btn_files_list) {
                binding.rvFilesList.addItemDecoration(listDivider);
                binding.rvFilesList.setLayoutManager(listLayoutManager);
                filesAdapter.setLayout(R.layout.item_file_list);
                // Stores 1 for list and 0 for grid; refreshSelection reads this code back to pick
                // the button.
                filesViewModel.setItemLayout(1);
            } else {
                binding.rvFilesList.setLayoutManager(gridLayoutManager);
                filesAdapter.setLayout(R.layout.item_file_grid);
                filesViewModel.setItemLayout(0);
            }
            binding.rvFilesList.setLayoutAnimation(layoutAnimation);
            // Setting the same adapter again makes the list lay out its items afresh with the new
            // item layout and the fall-down animation.
            binding.rvFilesList.setAdapter(filesAdapter);
            filesAdapter.notifyDataSetChanged();
        }
    }

    private void refreshSelection(ArrayList<String> uuids) {
        if ("files".equals(fileContext)) {
            // Only the "files" context gets a templates folder entry in the adapter; every other
            // context clears it.
            filesAdapter.setCompanyFileFolder(
                    filesViewModel.createFolder(getString(R.string.files_folder_templates)));
        } else {
            filesAdapter.setCompanyFileFolder(null);
        }
        // Checking a button fires onLayoutToggled, which installs the layout manager, so on the
        // first call (manager still null) the stored layout is applied.
        if (filesViewModel.getItemLayout() == 1) {
            if (binding.rvFilesList.getLayoutManager() == null ||
                    binding.rvFilesList.getLayoutManager() instanceof GridLayoutManager) {
                binding.tgFilesLayout.check(binding.btnFilesList.getId());
            }
        } else {
            // A GridLayoutManager also passes this LinearLayoutManager test, so the grid button
            // may be checked again while the grid is shown; the guard in onLayoutToggled stops
            // that from rebuilding the list.
            if (binding.rvFilesList.getLayoutManager() == null ||
                    binding.rvFilesList.getLayoutManager() instanceof LinearLayoutManager) {
                binding.tgFilesLayout.check(binding.btnFilesGrid.getId());
            }
        }
        filesAdapter.setFilesAndSelection(filesViewModel.getFiles().getValue(), uuids);
        // The empty view follows the adapter's item count after the new files and selection are
        // set.
        binding.llFilesEmpty.setVisibility(filesAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void onWarningClicked(View v) {
        hideWarningBanner();
    }

    /**
     * The sort row's click is sent to onScanButtonClicked with the clicked view.
     */
    private static void onOptionsClicked(FilesListFragment fragment, View view) {
        fragment.onScanButtonClicked(view);
    }
}
