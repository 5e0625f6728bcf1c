/*
 * Shows a dialog that hosts ProjectSelectionFragment and returns the chosen project to its target
 * fragment. It takes ProjectSelectViewModel for folder navigation and SelectedProjectViewModel for
 * the pick, both from the activity scope. While resumed, it observes the selection and sends any
 * non-null project back as RESULT_OK with its id. Back at the root cancels the dialog, while back
 * inside a folder goes up one level.
 */
package io.ixvovel.mycrafty.ui.project.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.files.UiUtility;

import app.ui.binding.DialogProjectSelectBinding;

import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.ui.base.InjectableDialogFragment;

public class ProjectSelectionDialog extends InjectableDialogFragment {
    private DialogProjectSelectBinding binding;
    private ProjectSelectViewModel projectSelectViewModel;
    private SelectedProjectViewModel selectedProjectViewModel;

    // region lifecycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogProjectSelectBinding.inflate(UiUtility.createThemedLayoutInflater(inflater.getContext()));
        selectedProjectViewModel = getActivityScopeViewModelProvider().get(SelectedProjectViewModel.class);
        // Both ViewModels come from the activity scope rather than from this dialog's own scope.
        projectSelectViewModel = getActivityScopeViewModelProvider().get(ProjectSelectViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Observation is limited to the resumed state; a selection made while paused is delivered
        // on the next resume, because LiveData hands its latest value to a new observer.
        selectedProjectViewModel.getSelectedProject().removeObservers(getViewLifecycleOwner());
    }

    @Override
    public void onResume() {
        super.onResume();
        selectedProjectViewModel.getSelectedProject().observe(getViewLifecycleOwner(), this::onProjectSelected);

    }
    // endregion

    //region interface
    @Override
    protected void onBackRequested() {
        // A null or empty path means the root, where back closes the dialog with RESULT_CANCELED
        // and no project id.
        if (projectSelectViewModel.getFolderPath().getValue() == null ||
                projectSelectViewModel.getFolderPath().getValue().isEmpty()) {
            finishWithResult(null, Activity.RESULT_CANCELED);
        } else {
            projectSelectViewModel.navigateUp();
        }
    }

    @Override
    protected void refreshContent() {
        // Adds the fragment only if none is registered under its class-name tag, so a repeated
        // refresh adds no second copy.
        if (getChildFragmentManager().findFragmentByTag(ProjectSelectionFragment.class.toString()) == null) {

            addChildFragment(
                    ProjectSelectionFragment.newInstance(),
                    binding.flContainer.getId());
        }
    }
    // endregion

    private void onProjectSelected(Project project) {
        if (project == null)
            return;

        finishWithResult(project, Activity.RESULT_OK);
        // Clearing the shared selection afterwards stops the activity-scoped value from being
        // delivered again to a later observer.
        selectedProjectViewModel.setSelectedProject(null);
    }

    private void finishWithResult(Project selectedProject, int resultCode) {
        Fragment target = getTargetFragment();
        // Without a target fragment no result is sent and the dialog stays open.
        if (target != null) {
            Intent data = new Intent();
            if (selectedProject != null) {
                data.putExtra("selected_project_id", selectedProject.getId());
            }

            target.onActivityResult(getTargetRequestCode(), resultCode, data);
            dismiss();
        }
    }
}
