/*
 * Bottom sheet for choosing the task list's sort field and direction. refreshContent reads the
 * current sort type and order from the activity-scoped TaskListViewModel and checks the matching
 * radio button and toggle button. onDismiss maps the checked controls back to sort codes and
 * writes them to the view model only when they changed. Both methods use the binding and view
 * model that onCreateView sets, so they depend on it having run first.
 */
package app.ui.tasks;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.mycrafty.mycrafty.R;

import app.ui.binding.BottomTaskSortBinding;

import io.ixvovel.mycrafty.ui.base.InjectableBottomSheetDialogFragment;

import app.files.UiUtility;

/**
 * Displays the sort options for the task list screen: title, due date and, for the personal list,
 * project or else assignee, each ascending or descending.
 */
public class SummaryDialog extends InjectableBottomSheetDialogFragment {
    private BottomTaskSortBinding binding;
    private TaskListViewModel viewModel;
    /**
     * The sort type and order read at the last refresh, which onDismiss compares against to skip
     * an unneeded reload.
     */
    private int selectedSortType;
    private int selectedSortOrder;

    private void onCancelClick(View v) {
        dismiss();
    }

    public static SummaryDialog newInstance() {
        return new SummaryDialog();
    }

    /**
     * The third option sorts by project in the personal list and by assignee otherwise.
     */
    private int tertiarySortType() {
        // Both refreshContent and onDismiss call this, so the same button maps to 12 or 11 in both
        // directions and a round trip keeps the value.
        return viewModel.isPersonal() ? 12 : 11;
    }

    @Override
    protected void refreshContent() {
        selectedSortType = viewModel.getSortType();
        selectedSortOrder = viewModel.getSortOrder();

        binding.rbPickerTertiary.setText(viewModel.isPersonal() ? R.string.wb_task_sortproject : R.string.wb_task_sortassignee);

        // Sort types other than due date and the third option show title.
        if (selectedSortType == 13) {
            binding.rgPickerContainer.check(binding.rbPickerSecondary.getId());
        } else if (selectedSortType == tertiarySortType()) {
            binding.rgPickerContainer.check(binding.rbPickerTertiary.getId());
        } else {
            binding.rgPickerContainer.check(binding.rbPickerPrimary.getId());
        }

        // The direction comes from isDescendingSortOrder, not from the stored selectedSortOrder.
        binding.tgPickerSwitch.check(viewModel.isDescendingSortOrder()
                ? binding.btnPickerDescending.getId()
                : binding.btnPickerAscending.getId());

        binding.ivPickerClose.setOnClickListener(this::onCancelClick);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = BottomTaskSortBinding.inflate(UiUtility.createThemedLayoutInflater(requireContext()));
        viewModel = getActivityScopeViewModelProvider().get(TaskListViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        int checkedType = binding.rgPickerContainer.getCheckedRadioButtonId();
        // In the personal list, a checked tertiary button gives 12. Any other checked id,
        // including none, gives 10.
        int sortType = checkedType == binding.rbPickerSecondary.getId()
                ? 13
                : checkedType == binding.rbPickerTertiary.getId() ? tertiarySortType() : 10;
        int sortOrder = binding.tgPickerSwitch.getCheckedButtonId() == binding.btnPickerDescending.getId()
                ? 21
                : 20;

        // For example, with 10/20 stored and descending picked, 21 differs from 20, so both values
        // are written and the list reloads once.
        if (sortType != selectedSortType || sortOrder != selectedSortOrder) {
            viewModel.setSortType(sortType);
            viewModel.setSortOrder(sortOrder);
            viewModel.reload();
        }
        super.onDismiss(dialog);
    }
}
