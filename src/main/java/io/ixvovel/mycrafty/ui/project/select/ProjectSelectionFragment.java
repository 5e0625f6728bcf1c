/*
 * Lists projects for selection, backed by two activity-scoped view models. ProjectSelectViewModel
 * supplies the rows, folders, query and company settings; SelectedProjectViewModel receives the
 * chosen project. onCreate restores the mode. onCreateView gets both view models, loads data on
 * first creation only, and builds the adapter. onViewCreated and onResume both run setupViews.
 * onResume clears the selection and starts observing; onPause stops observing. Tapping a folder
 * navigates into it and any other project is published as the selection. Typing re-filters the
 * list, and the search field's end icon opens the sort dialog.
 */
package io.ixvovel.mycrafty.ui.project.select;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.LinearLayoutManager;

import de.mycrafty.mycrafty.R;

import app.files.UiUtility;
import app.ui.binding.FragmentProjectSelectionBinding;

import io.ixvovel.mycrafty.data.model.company.CompanySettings;
import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.ui.base.EditableTextWatcher;
import io.ixvovel.mycrafty.ui.base.InjectableFragment;

import java.util.LinkedList;
import java.util.List;

public class ProjectSelectionFragment extends InjectableFragment {

    private ProjectSelectViewModel projectViewModel;

    private SelectedProjectViewModel selectionViewModel;

    private ProjectListAdapter adapter;

    /**
     * Taken from saved state or from the arguments, where newInstance writes 0; it is passed to
     * the adapter and to the view model.
     */
    private int projectMode;

    private FragmentProjectSelectionBinding binding;

    private final ProjectListAdapter.OnProjectClickListener projectClickListener = this::onProjectClicked;

    /**
     * Each keystroke re-queries the view model with the whole current text.
     */
    private final TextWatcher searchTextWatcher = new EditableTextWatcher() {

        @Override
        public void onTextChanged(CharSequence newText, final int start, final int before, final int count) {
            projectViewModel.updateProjectList(String.valueOf(newText));
        }
    };

    private void onProjectClicked(Project project) {
        if (project.isFolder()) {
            projectViewModel.navigateInto(project);
        } else {
            selectionViewModel.setSelectedProject(project);
        }
    }

    /**
     * The search field's end icon opens the sort dialog; it does not clear the text.
     */
    private void onSearchClearClicked(View ignored) {
        showSortDialog();
    }

    /**
     * Returns new instance of the project selection fragment.
     *
     * @return the new instance of the fragment.
     */
    public static ProjectSelectionFragment newInstance() {
        Bundle arguments = new Bundle();

        arguments.putInt("extra_project_mode", 0);

        ProjectSelectionFragment fragment = new ProjectSelectionFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void showProjects(List<Project> projects) {
        // Animates only when the adapter was empty before this update, so the first fill falls
        // into place and later refreshes do not.
        boolean preview = adapter.getItemCount() == 0;

        adapter.updateProjects(projects, projectViewModel.getFolders(), projectViewModel.getAllProjects(), projectMode);

        if (preview) {
            binding.projectList.scheduleLayoutAnimation();
        }

        // The progress bar stays hidden from the first list delivery onward, including a null or
        // empty one.
        binding.emptyLayout.setVisibility(projects == null || projects.isEmpty() ? View.VISIBLE : View.GONE);
        binding.progressBar.setVisibility(View.INVISIBLE);

        // Search is enabled only at the top level, meaning the folder path is null or empty. A
        // non-null path value must be a LinkedList, or the cast throws.
        binding.searchLayout.setEnabled(projectViewModel.getFolderPath().getValue() == null || ((LinkedList<?>) projectViewModel.getFolderPath().getValue()).isEmpty());
    }

    private void applyCompanySettings(CompanySettings companySettings) {
        adapter.setCompanySettings(companySettings);
    }

    private void showSortDialog() {
        // Only start the sort dialog if it hasn't been yet created
        if (getChildFragmentManager().findFragmentByTag(ProjectSortDialogFragment.class.toString()) == null) {
            final ProjectSortDialogFragment dialog = ProjectSortDialogFragment.newInstance();
            // Back presses and outside taps cannot close the sheet, so it closes through its close
            // icon, whose dismissal refreshes the list.
            dialog.setCancelable(false);
            dialog.show(getChildFragmentManager().beginTransaction(), ProjectSortDialogFragment.class.toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes precedence over the arguments, and 0 is the fallback in both.
        if (savedInstanceState != null) {
            projectMode = savedInstanceState.getInt("extra_project_mode", 0);

            // Otherwise, get it from the arguments
        } else {
            if (getArguments() != null) {
                projectMode = getArguments().getInt("extra_project_mode", 0);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {

        binding = FragmentProjectSelectionBinding.inflate(UiUtility.createThemedLayoutInflater(inflater.getContext()));

        // Activity scope makes this the same ProjectSelectViewModel instance the sort dialog
        // changes.
        projectViewModel = getActivityScopeViewModelProvider().get(ProjectSelectViewModel.class);

        selectionViewModel = getActivityScopeViewModelProvider().get(SelectedProjectViewModel.class);

        // On recreation the activity-scoped model still holds its data, so loading runs only the
        // first time.
        if (b == null) {
            projectViewModel.loadData();
        }

        adapter = new ProjectListAdapter(projectClickListener);
        // Stable ids rely on the adapter's hashCode-based getItemId.
        adapter.setHasStableIds(true);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // From here until the next onCreateView, setupViews and showProjects cannot run because
        // they need the binding.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Observers are removed here and added again in onResume, so list and settings updates
        // arrive only while resumed and no second copy of the observers builds up.
        if (projectViewModel != null && projectViewModel.getCurrentProjectList() != null && projectViewModel.getSettingsData() != null) {
            projectViewModel.getCurrentProjectList().removeObservers(this.getViewLifecycleOwner());
            projectViewModel.getSettingsData().removeObservers(this.getViewLifecycleOwner());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume clears the selection published earlier through SelectedProjectViewModel.
        selectionViewModel.setSelectedProject(null);

        if (projectViewModel != null && projectViewModel.getSettingsData() != null) {
            projectViewModel.getCurrentProjectList().observe(this.getViewLifecycleOwner(), this::showProjects);
            projectViewModel.getSettingsData().observe(this.getViewLifecycleOwner(), this::applyCompanySettings);
        }

        // setupViews also runs from onViewCreated; its adapter check and watcher removal make
        // repeat calls harmless.
        setupViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Save our current project mode
        outState.putInt("extra_project_mode", projectMode);

        // Now call our parent
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup our views
        setupViews();
    }

    /**
     * Using our current content views, sets them up to show the current actions for the fragment.
     */
    protected void setupViews() {

        // The adapter is missing only on the first setup for a given view, so the layout manager,
        // animation and adapter are installed once per view.
        if (binding.projectList.getAdapter() == null) {
            LayoutAnimationController controller =
                    AnimationUtils.loadLayoutAnimation(this.getContext(), R.anim.layout_animation_fall_down);

            // Setup the linear list
            binding.projectList.setLayoutManager(new LinearLayoutManager(binding.projectList.getContext()));
            binding.projectList.setLayoutAnimation(controller);

            // Set the adapter to the recycler view
            binding.projectList.setAdapter(adapter);
            // States that adapter changes do not alter the list view's own size.
            binding.projectList.setHasFixedSize(true);
        }

        binding.searchLayout.setEndIconOnClickListener(this::onSearchClearClicked);

        // On later calls the watcher added earlier is still attached at this point, so restoring
        // the text also re-runs updateProjectList with the same query.
        binding.searchEdit.setText(projectViewModel.getCurrentQuery());
        // Avoid registering the watcher twice when the views are set up again
        binding.searchEdit.removeTextChangedListener(searchTextWatcher);
        binding.searchEdit.addTextChangedListener(searchTextWatcher);

        // The mode is pushed to the view model on every setup, including each resume.
        projectViewModel.setCurrentMode(projectMode);
    }

}
