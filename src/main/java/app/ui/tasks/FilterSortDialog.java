/*
 * Bottom sheet that lets the user pick between two task filter values and applies the choice when
 * it closes. refreshContent copies the view model's current filter onto the radio group and
 * remembers it. onDismiss reads the checked button back and saves and reloads only if the choice
 * differs.
 */
package app.ui.tasks;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.BottomTaskFilterBinding;

import io.ixvovel.mycrafty.ui.base.InjectableBottomSheetDialogFragment;

import app.files.UiUtility;

/**
 * Displays the filter options for the task list screen.
 */
public class FilterSortDialog extends InjectableBottomSheetDialogFragment {
    private BottomTaskFilterBinding binding;
    private TaskListViewModel viewModel;
    /**
     * Filter value shown at the last refresh, used to detect a change on dismiss.
     */
    private int selectedFilter;

    private void onCancelClick(View v) {
        dismiss();
    }

    public static FilterSortDialog newInstance() {
        return new FilterSortDialog();
    }

    @Override
    protected void refreshContent() {
        if (viewModel.getFilter() == 0) {
            binding.rgPickerContainer.check(binding.rbPickerSecondary.getId());
            selectedFilter = 0;
        }
        else {
            binding.rgPickerContainer.check(binding.rbPickerPrimary.getId());
            selectedFilter = 1;
        }

        binding.ivPickerClose.setOnClickListener(this::onCancelClick);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = BottomTaskFilterBinding.inflate(UiUtility.createThemedLayoutInflater(requireContext()));
        viewModel = getActivityScopeViewModelProvider().get(TaskListViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Example: the view model had 0, so the secondary button was checked and selectedFilter is
        // 0; if the user checks the primary button, preference becomes 1 and the tasks are
        // reloaded.
        int preference = binding.rgPickerContainer.getCheckedRadioButtonId() == binding.rbPickerPrimary.getId()
                ? 1
                : 0;

        if (selectedFilter != preference) {
            viewModel.setFilter(preference);
            viewModel.reload();
        }
        super.onDismiss(dialog);
    }
}
