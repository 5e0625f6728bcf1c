/*
 * Hosts the two entry screens in a pager, clock at page 0 and manual input at page 1, switched
 * only by a toggle group because swiping is disabled. The toggle writes the chosen page into the
 * shared trackDialogModel, and loadData reads it back to restore the same page. The save action
 * checks the model's range, then either applies the model to the current tracked time in "edit"
 * mode or builds new entries for the tracking view model. It logs an analytics event for the
 * edited entry or for each new one. Destroying the view also removes both child screens from the
 * activity's fragment manager.
 */
package ui.workingboard.form;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.button.MaterialButtonToggleGroup;

import de.mycrafty.mycrafty.R;

import app.files.UiUtility;

import app.dialog.ToastHelper;

import app.ui.binding.WbManualFragmentBinding;

import app.analytics.TimeTrackingClockSaveEvent;
import app.analytics.TimeTrackingEditEntryEvent;

import analytics.AnalyticsTracker;
import analytics.TrackingType;

import io.ixvovel.mycrafty.data.model.trackedtimes.TrackedTime;
import io.ixvovel.mycrafty.ui.workingboard.tracking.TimeTrackingBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A manual working time input view to enter track information.
 */

public class TrackedTimeFormFragment
        extends TimeTrackingBaseFragment {

    /**
     * Analytics tracker, filled in by TimeFormDispatcherInjector; it must be set before a save.
     */
    AnalyticsTracker dispatcher;

    private WbManualFragmentBinding binding;
    
    private TimeFormPagerAdapter pagerAdapter;

    /**
     * Created once per instance, so the same listener is passed to showTrackOptions on every
     * loadData.
     */
    private final View.OnClickListener saveClickListener;
    {
        saveClickListener = this::saveTimes;
    }
    
    
    /**
     * A zero-minute range is refused with a toast and nothing is saved. In "edit" mode a null
     * result from applyToTrackedTime shows an error; otherwise the entry is saved, an edit event
     * is logged and the dialog closes.
     */
    private void saveTimes(View v) {
        if (trackDialogModel.getRangeInMinutes() == 0) {
            ToastHelper.INSTANCE.showPrimaryToast(this.requireContext(), R.string.wb_range_error);
        } else if (TextUtils.equals(trackMode, "edit")) {
            TrackedTime tt = trackDialogModel.applyToTrackedTime(trackingViewModel.getCurrentTrackedTime());

            if (tt != null) {
                trackingViewModel.saveTrackedTime(tt);
                dispatcher.track(new TimeTrackingEditEntryEvent(tt.getProjectId(), tt.getId()));

                showSuccessMessageResource(R.string.wb_toast_timesavedchanges);
                dismissTimeTrackDialog();
            } else {
                showErrorMessageResource(R.string.wb_toast_timeerror);
            }
        } else {
            // For new entries an empty list shows an error; otherwise the tracking type of the
            // logged events follows the visible page, Clock for page 0 and SelfInput for any
            // other.
            ArrayList<TrackedTime> trackedTimes = trackDialogModel.buildTrackedTimes();

            if (!trackedTimes.isEmpty()) {
                trackingViewModel.prepareForSave(trackedTimes);

                if (binding.pager.getCurrentItem() == 0) {
                    saveTrackedTimes(trackedTimes, TrackingType.Clock);
                } else {
                    saveTrackedTimes(trackedTimes, TrackingType.SelfInput);
                }

                showSuccessMessageResource(R.string.wb_toast_timesaved);
                dismissTimeTrackDialog();
            } else {
                showErrorMessageResource(R.string.wb_toast_timeerror);
            }

        }
    }

    /**
     * Builds a fresh child screen for each page with the same mode argument; position 1 gives the
     * manual input screen and every other position the clock screen.
     */
    private static class TimeFormPagerAdapter extends FragmentStateAdapter {

        private final String mode;

        public TimeFormPagerAdapter(Fragment fragment, String mode) {
            super(fragment);
            this.mode = mode;
        }

        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                default:
                    return ClockInputFragment.newInstance(mode);
                case 1:
                    return SelfInputFragment.newInstance(mode);
            }
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }


    /**
     * The group also reports buttons being unchecked, so only the checked event is handled. The
     * stored screen index matches the pager page, and the bold typeface marks the active button.
     */
    private void onToggleChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (isChecked) {
            trackDialogModel.setCurrentScreen(checkedId == binding.manualClockButton.getId() ? 0 : 1);
            if (checkedId == binding.manualClockButton.getId()) {
                binding.pager.setCurrentItem(0);
                binding.manualClockButton.setTypeface(Typeface.DEFAULT_BOLD);
                binding.manualInputButton.setTypeface(Typeface.DEFAULT);
            } else {
                binding.pager.setCurrentItem(1);
                binding.manualClockButton.setTypeface(Typeface.DEFAULT);
                binding.manualInputButton.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }
    }
    
    public static TrackedTimeFormFragment newInstance(String trackMode) {
        TrackedTimeFormFragment fragment = new TrackedTimeFormFragment();
        Bundle bundle = new Bundle();
        bundle.putString("track_mode", trackMode);
        fragment.setArguments(bundle);
        return fragment;
    }
    

    /**
     * Only logs analytics: one save event per entry, tagged with the project id and the type, and
     * none at all while the project id is null.
     */
    public void saveTrackedTimes(List<TrackedTime> trackedTimes, TrackingType type) {

        for (TrackedTime tt : trackedTimes) {

            if (trackingViewModel.getProjectID() != null) {
                dispatcher.track(new TimeTrackingClockSaveEvent(trackingViewModel.getProjectID(), tt.getId(), type.getValue()));
            }
        }
    }

    

    @Override
    protected void loadData() {

        // The adapter is set only once, so rerunning loadData keeps the existing pages and their
        // state.
        if (binding.pager.getAdapter() == null) {
            binding.pager.setAdapter(pagerAdapter);
        }

        binding.pager.setUserInputEnabled(false);

        // Clearing first keeps a single checked listener however often loadData runs.
        binding.switchGroup.clearOnButtonCheckedListeners();
        binding.switchGroup.addOnButtonCheckedListener(this::onToggleChecked);

        // Restores the page chosen last: checking the input button also fires onToggleChecked, and
        // the jump without animation puts the pager on that page at once.
        if (trackDialogModel.getCurrentScreen() == 1) {
            binding.manualInputButton.setTypeface(Typeface.DEFAULT_BOLD);
            binding.switchGroup.check(binding.manualInputButton.getId());
            binding.pager.setCurrentItem(1, false);
        } else {
            binding.manualClockButton.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // Manual mode shows the new-entry title with a left icon that depends on personal
        // tracking; edit mode shows the edit title; other modes show no options.
        switch (trackMode) {
            case "manual":
                showTrackOptions(R.string.wb_time_new,
                        trackingViewModel.isPersonal() ? R.drawable.ic_nav_colored : R.drawable.ic_close_colored, R.drawable.ic_check_colored, saveClickListener);
                break;
            case "edit":
                showTrackOptions(R.string.wb_time_edit, R.drawable.ic_close_colored, R.drawable.ic_check_colored, saveClickListener);
                break;
        }
    }

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WbManualFragmentBinding.inflate(UiUtility.createThemedLayoutInflater(requireContext()));
        // The adapter receives trackMode here, so trackMode must already be set when the view is
        // created.
        pagerAdapter = new TimeFormPagerAdapter(this, trackMode);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // when this form class gets destroyed, also make sure that all of its children are being removed, too
        //noinspection ConstantConditions
        if (getActivity() != null) {
            for (Fragment f : getActivity().getSupportFragmentManager().getFragments()) {
                if (f instanceof ClockInputFragment) removeFragment(f);
                if (f instanceof SelfInputFragment) removeFragment(f);
            }
        }

        // The binding is released before super; nothing may touch binding after this point.
        binding = null;
        super.onDestroyView();
    }
}
