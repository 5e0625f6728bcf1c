/*
 * A bottom sheet with two radio buttons for the activity-scoped TrackingViewModel's show-all flag.
 * refreshContent checks the button that matches the current flag and wires the close icon. On any
 * dismissal, the selection is written back, with the primary button meaning show all.
 * refreshContent and onDismiss use the binding and view model set in onCreateView, so they depend
 * on that running first.
 */
package app.trackedtimes;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.files.UiUtility;

import app.ui.binding.BottomTimeFilterBinding;

import io.ixvovel.mycrafty.ui.base.InjectableBottomSheetDialogFragment;
import io.ixvovel.mycrafty.ui.workingboard.tracking.TrackingViewModel;

public class ShowAllFilterDialog extends InjectableBottomSheetDialogFragment {

    private BottomTimeFilterBinding binding;
    private TrackingViewModel trackingViewModel;

    public static ShowAllFilterDialog newInstance() {
        return new ShowAllFilterDialog();
    }

    @Override
    protected void refreshContent() {
        // The primary button stands for show-all and the secondary button for filtered.
        int checkedId = (trackingViewModel.isShowAll() ? binding.rbPickerPrimary : binding.rbPickerSecondary).getId();
        binding.rgPickerContainer.check(checkedId);
        binding.ivPickerClose.setOnClickListener(this::onCloseClicked);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BottomTimeFilterBinding.inflate(UiUtility.createThemedLayoutInflater(requireContext()));
        trackingViewModel = getActivityScopeViewModelProvider().get(TrackingViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The write-back happens on every dismissal, including the close icon and a swipe, so the
        // choice is saved without a confirm step.
        trackingViewModel.setShowAll(binding.rgPickerContainer.getCheckedRadioButtonId() == binding.rbPickerPrimary.getId());
        super.onDismiss(dialog);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

}
