/*
 * Bottom sheet that sets the sort type and sort order on the activity-scoped
 * ProjectSelectViewModel shared with the project selection screen. refreshContent shows the stored
 * values and wires the click handlers. Each click writes to the view model at once, but the
 * project list is re-queried only when the sheet is dismissed.
 */
package io.ixvovel.mycrafty.ui.project.select;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.files.UiUtility;
import app.ui.binding.BottomProjectSortBinding;

import io.ixvovel.mycrafty.ui.base.InjectableBottomSheetDialogFragment;

public class ProjectSortDialogFragment extends InjectableBottomSheetDialogFragment {

    private ProjectSelectViewModel viewModel;

    private BottomProjectSortBinding binding;

    /**
     * This and the next four handlers only store the type; the list is refreshed on dismiss.
     */
    private void onSortByFirstClicked(View ignored) {
        viewModel.setSortType(0);
    }

    private void onSortBySecondClicked(View ignored) {
        viewModel.setSortType(1);
    }

    private void onSortByThirdClicked(View ignored) {
        viewModel.setSortType(2);
    }

    private void onSortByFourthClicked(View ignored) {
        viewModel.setSortType(3);
    }

    private void onSortByFifthClicked(View ignored) {
        viewModel.setSortType(4);
    }

    /**
     * 10 means ascending and 11 means descending; the toggle views are redrawn from the stored
     * value right after.
     */
    private void onAscendingClicked(View ignored) {
        viewModel.setSortOrder(10);
        updateSortOrderViews();
    }

    private void onDescendingClicked(View ignored) {
        viewModel.setSortOrder(11);
        updateSortOrderViews();
    }

    private void onCloseClicked(View ignored) {
        this.dismiss();
    }

    /**
     * Returns new instance of the project sort dialog.
     *
     * @return the new instance of the fragment.
     */
    public static ProjectSortDialogFragment newInstance() {
        return new ProjectSortDialogFragment();
    }

    private void updateSortOrderViews() {
        // The views follow the stored order rather than the clicked button, so they always show
        // what the view model holds.
        if (!viewModel.isDescendingSortOrder()) {
            binding.toggleGroup.check(binding.ascendingButton.getId());
            binding.ascendingButton.setTypeface(Typeface.DEFAULT_BOLD);
            binding.descendingButton.setTypeface(Typeface.DEFAULT);

        } else {
            binding.toggleGroup.check(binding.descendingButton.getId());
            binding.ascendingButton.setTypeface(Typeface.DEFAULT);
            binding.descendingButton.setTypeface(Typeface.DEFAULT_BOLD);

        }
    }

    @Override
    protected void refreshContent() {

        // Maps each stored type to its radio button: 0 creation, 1 open, 2 alphabetical, 3 edit, 4
        // number. Any other value leaves the group unchanged.
        switch (viewModel.getSortType()) {

            case 0:
                binding.radioGroup.check(binding.creationRadio.getId());
                break;

            case 3:
                binding.radioGroup.check(binding.editRadio.getId());
                break;

            case 1:
                binding.radioGroup.check(binding.openRadio.getId());
                break;

            case 2:
                binding.radioGroup.check(binding.alphabeticalRadio.getId());
                break;

            case 4:
                binding.radioGroup.check(binding.numberRadio.getId());
                break;

            default:
                // Ignore
                break;
        }

        updateSortOrderViews();

        // setOnClickListener replaces any earlier handler, so repeated refreshes do not stack
        // listeners.
        binding.creationRadio.setOnClickListener(this::onSortByFirstClicked);
        binding.openRadio.setOnClickListener(this::onSortBySecondClicked);
        binding.alphabeticalRadio.setOnClickListener(this::onSortByThirdClicked);
        binding.editRadio.setOnClickListener(this::onSortByFourthClicked);
        binding.numberRadio.setOnClickListener(this::onSortByFifthClicked);

        binding.ascendingButton.setOnClickListener(this::onAscendingClicked);
        binding.descendingButton.setOnClickListener(this::onDescendingClicked);

        binding.closeIcon.setOnClickListener(this::onCloseClicked);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        binding = BottomProjectSortBinding.inflate(UiUtility.createThemedLayoutInflater(requireContext()));

        // Activity scope gives this sheet the same instance that ProjectSelectionFragment
        // observes.
        viewModel = getActivityScopeViewModelProvider().get(ProjectSelectViewModel.class);

        return binding.getRoot();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {

        // Re-runs the list query with the unchanged search text, so the chosen sort shows as soon
        // as the sheet closes.
        viewModel.updateProjectList(viewModel.getCurrentQuery());

        super.onDismiss(dialog);
    }
}
