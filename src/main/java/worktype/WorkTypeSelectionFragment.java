/*
 * Lets the user pick a work type for time tracking. A user who may manage the project can also add
 * and delete work types in an edit mode. While the fragment is resumed, work types flow from
 * trackDialogModel into WorkTypeViewModel, through its filtered LiveData, into showWorkTypes and
 * then the adapter. A selection saves the id and name pair, highlights the row, and after 500 ms
 * applies the track mode. In the live modes it starts a running time and closes the dialog;
 * otherwise it refreshes the dialog. Confirming edit mode sends the shown list and the pending
 * deletions and additions to trackDialogModel, which reports back through onSaveRequested for
 * analytics.
 */
package worktype;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import de.mycrafty.mycrafty.R;

import app.analytics.TimeTrackingClockSaveEvent;
import app.analytics.WorkTypeAddEvent;
import app.analytics.WorkTypeDeleteEvent;

import app.files.UiUtility;

import app.ui.binding.FragmentWbWorktypeBinding;

import analytics.AnalyticsTracker;
import analytics.TrackingType;

import io.ixvovel.mycrafty.data.model.company.WorkType;
import io.ixvovel.mycrafty.data.model.trackedtimes.TrackedTime;
import io.ixvovel.mycrafty.ui.workingboard.tracking.TimeTrackingBaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WorkTypeSelectionFragment extends TimeTrackingBaseFragment {

    /**
     * The mode string is stored under "track_mode". The code here compares trackMode against
     * "live_switch" and "live_me".
     */
    public static WorkTypeSelectionFragment newInstance(String type) {
        WorkTypeSelectionFragment workTypeSelectionFragment = new WorkTypeSelectionFragment();
        Bundle args = new Bundle();
        args.putString("track_mode", type);
        workTypeSelectionFragment.setArguments(args);
        return workTypeSelectionFragment;
    }

    private final WorkTypeAdapter.WorkTypeClickListener workTypeListener = new WorkTypeAdapter.WorkTypeClickListener() {

        // When createRunningTime returns null in either live mode, nothing is saved and the dialog
        // stays open.
        private void applyTrackMode() {
            switch (trackMode) {
                case "live_switch": {
                    TrackedTime currentTrackedTime = trackDialogModel.createRunningTime();
                    if (currentTrackedTime != null) {
                        // In "live_switch" the current tracked time is stopped before the new
                        // running time is queued for save. "live_me" skips this stop.
                        trackingViewModel.stopTime(trackingViewModel.getCurrentTrackedTime());
                        trackingViewModel.prepareForSave(Collections.singletonList(currentTrackedTime));
                        dispatchClockSaveEvent(currentTrackedTime, TrackingType.LiveTracking);
                        dismissTimeTrackDialog();
                    }
                    break;
                }
                case "live_me": {
                    TrackedTime currentTrackedTime = trackDialogModel.createRunningTime();
                    if (currentTrackedTime != null) {
                        trackingViewModel.prepareForSave(Collections.singletonList(currentTrackedTime));
                        dispatchClockSaveEvent(currentTrackedTime, TrackingType.LiveTracking);
                        dismissTimeTrackDialog();
                    }
                    break;
                }
                default: {
                    // Any other mode just refreshes the surrounding dialog.
                    refreshTimeTrackDialog();
                }
            }
        }

        @Override
        public void onWorkTypeSelected(WorkType workType) {
            // Ignore further selections while a selection is already being applied
            if (handler == null) {
                // The selection is saved before the rebind so that showWorkTypes reads the new id
                // and highlights that row.
                trackDialogModel.setSelectedWorkType(new Pair<>(workType.getId(), workType.getName()));
                showWorkTypes(viewModel.getFilteredWorkTypes().getValue());
                // A non-null handler blocks further selections and the cancel button. Nothing in
                // this class sets it back to null, so each fragment instance applies only one
                // selection.
                handler = new Handler(Looper.getMainLooper());
                // The 500 ms delay leaves the new highlight visible before the mode takes effect.
                handler.postDelayed(this::applyTrackMode, 500L);
            }
        }

        @Override
        public void onWorkTypeEdited(WorkType workType) {
            // Only marks the item for deletion in the view model; nothing is saved until edit mode
            // is confirmed.
            viewModel.deleteWorkType(workType);
        }
    };

    /**
     * Package-private so WorkTypeSelectionFragmentInjector can assign it.
     */
    AnalyticsTracker eventDispatcher;
    /**
     * Doubles as a flag that a selection is pending; onCancelClicked also checks it.
     */
    private Handler handler;
    private FragmentWbWorktypeBinding binding;
    private WorkTypeAdapter adapter;
    private WorkTypeViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWbWorktypeBinding.inflate(UiUtility.createThemedLayoutInflater(requireContext()));
        // The view model is scoped to the activity, so its list, pending edits and edit mode
        // outlive this view.
        viewModel = getActivityScopeViewModelProvider().get(WorkTypeViewModel.class);
        adapter = new WorkTypeAdapter(workTypeListener);
        // Makes the adapter use getItemId, which is built from each work type's UUID.
        adapter.setHasStableIds(true);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Throws away any unconfirmed additions and deletions when the view goes.
        viewModel.clearEdits();
    }

    @Override
    protected void loadData() {
        binding.tilWorkAdd.setEndIconOnClickListener(this::onClearSearch);
        binding.etWorkAd.setOnEditorActionListener(this::onEditorAction);

        // loadData may run more than once, so the list setup happens only while no adapter is
        // attached yet.
        if (binding.rvWorkList.getAdapter() == null) {
            // This animation is scheduled only when the list goes from empty to filled, inside
            // showWorkTypes.
            LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation_fall_down);
            DividerItemDecoration itemDecoration =
                    new DividerItemDecoration(binding.rvWorkList.getContext(), DividerItemDecoration.VERTICAL);
            Drawable itemDecorationDrawable = ContextCompat.getDrawable(binding.rvWorkList.getContext(), R.drawable.time_divider);
            if (itemDecorationDrawable != null) itemDecoration.setDrawable(itemDecorationDrawable);

            binding.rvWorkList.setLayoutManager(new LinearLayoutManager(binding.rvWorkList.getContext()));
            binding.rvWorkList.setLayoutAnimation(animation);
            binding.rvWorkList.setAdapter(adapter);
            binding.rvWorkList.addItemDecoration(itemDecoration);
            binding.rvWorkList.setHasFixedSize(true);
        }

        updateEditUi();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Observers are removed here and added again in onResume, so updates only arrive while the
        // fragment is resumed and are never registered twice.
        trackDialogModel.getWorkTypes().removeObservers(getViewLifecycleOwner());
        viewModel.getFilteredWorkTypes().removeObservers(getViewLifecycleOwner());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first link of the data flow: raw work types go into the view model, which filters
        // them and triggers showWorkTypes.
        trackDialogModel.getWorkTypes().observe(getViewLifecycleOwner(), this::onWorkTypesChanged);
        viewModel.getFilteredWorkTypes().observe(getViewLifecycleOwner(), this::showWorkTypes);
    }

    /**
     * Adds the typed text as a new pending work type and clears the field. It does nothing when
     * the field is empty, and it ignores its View argument, so onEditorAction can pass null.
     */
    private void onClearSearch(View v) {
        if (!TextUtils.isEmpty(binding.etWorkAd.getText())) {
            viewModel.addWorkType(String.valueOf(binding.etWorkAd.getText()));
            binding.etWorkAd.setText("");
        }
    }

    private void onWorkTypesChanged(List<WorkType> workTypes) {
        viewModel.setWorkTypes(workTypes);
    }

    private final View.OnClickListener cancelClickListener = this::onCancelClicked;

    /**
     * In edit mode, cancel throws away pending edits and leaves edit mode. Otherwise it refreshes
     * the dialog, but only while no selection is pending.
     */
    private void onCancelClicked(View v) {
        if (viewModel.isWorkTypeEditMode()) {
            viewModel.clearEdits();
            viewModel.setIsWorkTypeEditMode(false);
            updateEditUi();
        } else if (handler == null) {
            refreshTimeTrackDialog();
        }
    }

    /**
     * first flags a deletion and second flags an addition or change. Each true flag sends one
     * event, a null flag counts as false, and nothing is sent without a project id.
     */
    private void onSaveRequested(Pair<Boolean, Boolean> deletedAndChangedWorkTypes) {
        if (trackingViewModel.getProjectID() != null) {
            if (deletedAndChangedWorkTypes.first != null && deletedAndChangedWorkTypes.first) {
                eventDispatcher.track(new WorkTypeDeleteEvent(trackingViewModel.getProjectID()));
            }
            if (deletedAndChangedWorkTypes.second != null && deletedAndChangedWorkTypes.second) {
                eventDispatcher.track(new WorkTypeAddEvent(trackingViewModel.getProjectID()));
            }
        }
    }

    private final View.OnClickListener toggleEditClickListener = this::onToggleEditClicked;

    /**
     * On confirm, updateWorkTypes receives the view model's own deletion and addition lists.
     * clearEdits empties those same lists, so the handoff has to happen first. Edit mode can only
     * be entered with a trackDialogModel, with permission to manage the project, and outside
     * "live_switch"; otherwise an error message is shown.
     */
    private void onToggleEditClicked(View v) {
        if (viewModel.isWorkTypeEditMode()) {
            trackDialogModel.updateWorkTypes(
                    adapter.getWorkTypeList(),
                    viewModel.getDeletedWorkTypes(),
                    viewModel.getNewWorkTypes(),
                    this::onSaveRequested
            );
            viewModel.clearEdits();
            viewModel.setIsWorkTypeEditMode(false);
        } else if (trackDialogModel == null
                || trackingViewModel.canManageProject() == false
                || "live_switch".equals(trackMode)) {
            showErrorMessageResource(R.string.wb_toast_owner);

        } else {
            viewModel.setIsWorkTypeEditMode(true);
        }
        updateEditUi();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // On Done, the typed text is added and the keyboard is hidden. Returning false lets the
        // default editor action handling still run.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onClearSearch(null);
            UiUtility.hideKeyboard(getActivity(), getView());
            binding.etWorkAd.clearFocus();
        }
        return false;
    }

    /**
     * Keeps the adapter's edit flag and the header in step with the view model. Edit mode shows
     * the add field with close and confirm buttons. Normal mode shows the edit button, whose
     * listener is null when managing is not allowed or the mode is "live_switch".
     */
    private void updateEditUi() {
        adapter.setInEditMode(viewModel.isWorkTypeEditMode());

        if (viewModel.isWorkTypeEditMode()) {
            binding.tilWorkAdd.setVisibility(View.VISIBLE);
            showTrackOptionsWithListeners(
                    R.string.wb_work_edit,
                    R.drawable.ic_close_colored,
                    R.drawable.ic_check_colored,
                    toggleEditClickListener,
                    cancelClickListener
            );
        } else {
            if ("live_switch".equals(trackMode)) {
                // The switch hint is made visible here, but this method never hides it again.
                binding.tvWorkSwitch.setVisibility(View.VISIBLE);
            }
            binding.tilWorkAdd.setVisibility(View.GONE);
            showTrackOptionsWithListeners(
                    R.string.wb_work_select,
                    R.drawable.ic_nav_colored,
                    R.drawable.ic_edit_colored,
                    trackingViewModel.canManageProject() && !"live_switch".equals(trackMode) ? toggleEditClickListener : null,
                    cancelClickListener
            );
        }
    }

    private void showWorkTypes(List<WorkType> workTypes) {
        // A null or empty list clears the rows along with the selected id.
        if (workTypes == null || workTypes.isEmpty()) {
            adapter.updateWorkTypes(new ArrayList<>(), null);
        } else {
            // Read before updating, so the animation plays only when rows appear where there were
            // none.
            boolean playAnimation = adapter.getItemCount() == 0;
            adapter.updateWorkTypes(
                    workTypes,
                    trackDialogModel.getSelectedWorkType().getValue() != null
                            ? trackDialogModel.getSelectedWorkType().getValue().first
                            : null);
            if (playAnimation) binding.rvWorkList.scheduleLayoutAnimation();
        }
    }

    /**
     * Sends one clock-save event tagged with the project id, the tracked time id and the tracking
     * type. Nothing is sent when no project id is set.
     */
    public void dispatchClockSaveEvent(TrackedTime trackedTime, TrackingType trackType) {
        if (trackingViewModel.getProjectID() != null) {
            eventDispatcher.track(new TimeTrackingClockSaveEvent(trackingViewModel.getProjectID(), trackedTime.getId(), trackType.getValue()));
        }
    }
}
