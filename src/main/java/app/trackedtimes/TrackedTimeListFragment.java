/*
 * Lists tracked-time entries in a RecyclerView and sends the actions on each row to the
 * activity-scoped TrackingViewModel. The view model's LiveData is observed from onResume to
 * onPause, and each update, whatever it carries, calls refreshTimes. refreshTimes re-reads the
 * filtered entries for the project IDs from ProjectSelectViewModel. Row clicks check project
 * ownership, creatorship and entry age before opening the edit dialog. onCreateView builds the
 * adapter, and loadData attaches it to the list once.
 */
package app.trackedtimes;

import app.tracking.list.TrackedTimeAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.auth.FirebaseAuth;

import de.mycrafty.mycrafty.R;

import app.dialog.ToastHelper;

import app.files.UiUtility;

import app.ui.binding.TimeListBinding;

import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.data.model.trackedtimes.TrackedTime;
import io.ixvovel.mycrafty.ui.project.select.ProjectSelectViewModel;
import io.ixvovel.mycrafty.ui.workingboard.tracking.TrackingViewModel;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import ui.workboard.AbstractWorkboardFragment;

public class TrackedTimeListFragment extends AbstractWorkboardFragment {
    private TimeListBinding binding;
    private TrackedTimeAdapter adapter;
    private TrackingViewModel trackingViewModel;
    private ProjectSelectViewModel projectViewModel;

    /**
     * The listener reaches the view models through the static accessors at the end of the class.
     */
    private final TrackedTimeAdapter.TimeClickListener listener = new TrackedTimeAdapter.TimeClickListener() {
        @Override
        public void onPause(TrackedTime trackedTime) {
            getTrackingViewModel(TrackedTimeListFragment.this).pauseTime(trackedTime);
        }

        @Override
        public void onDelete(TrackedTime trackedTime) {
            // A running entry is paused before the stop dialog appears; wasRunning lets a declined
            // dialog resume it, while a confirmed dialog stops it.
            boolean wasRunning = "running".equals(trackedTime.getState());
            if (wasRunning) {
                getTrackingViewModel(TrackedTimeListFragment.this).pauseTime(trackedTime);
            }

            showConfirmationDialog(getString(R.string.wb_live_stop_content),
                    R.string.wb_live_stop_confirm,
                    R.string.wb_live_stop_decline,
                    result -> handleStopConfirmation(trackedTime, wasRunning, result)
            );
        }

        private void handleStopConfirmation(TrackedTime trackedTime, boolean wasRunning, Boolean confirmed) {
            if (confirmed) {
                getTrackingViewModel(TrackedTimeListFragment.this).stopTime(trackedTime);
            } else if (wasRunning) {
                getTrackingViewModel(TrackedTimeListFragment.this).resumeTime(trackedTime);
            }
        }

        @Override
        public void onResume(TrackedTime trackedTime) {
            getTrackingViewModel(TrackedTimeListFragment.this).resumeTime(trackedTime);
        }

        @Override
        public void onEdit(TrackedTime trackedTime) {
            // The entry's project is set as the filter before the "live_switch" dialog opens with
            // the entry id.
            getTrackingViewModel(TrackedTimeListFragment.this).setFilter(trackedTime.getProjectId(), isPersonal);
            showMessageDialog("live_switch", trackedTime.getId());
        }

        @Override
        public void onItemClick(TrackedTime trackedTime) {
            // The project comes from the current project list by id; if the list is null, the view
            // model's current project is used instead.
            List<Project> currentProjectList = getProjectViewModel(TrackedTimeListFragment.this).getCurrentProjectList().getValue();
            Project project = currentProjectList != null
                    ? currentProjectList.stream().filter(candidate -> isTimeInProject(trackedTime, candidate)).findFirst().orElse(null)
                    : getTrackingViewModel(TrackedTimeListFragment.this).getCurrentProjectData().getValue();

            // If no project is found, manage rights come from the view model's
            // canManageTrackedTimes().
            boolean isOwnerOrSupervisor = project != null
                    ? project.userIsOwnerOrSupervisorOrExternalSupervisor(FirebaseAuth.getInstance().getUid())
                    : getTrackingViewModel(TrackedTimeListFragment.this).canManageTrackedTimes();

            // Other users may only edit their own entries, and only up to two days after creation
            if (!isOwnerOrSupervisor && !trackedTime.isCreatorOrAssignee(getTrackingViewModel(TrackedTimeListFragment.this).getUserId())) {
                TrackedTimeListFragment.this.showErrorMessageResource(R.string.wb_toast_assigneeerror);
            } else if (!isOwnerOrSupervisor && ZonedDateTime.ofInstant(Instant.ofEpochSecond(trackedTime.getCreationTime()), ZoneId.systemDefault()).toLocalDate().plusDays(2).isBefore(LocalDate.now())) {
                ToastHelper.instance.showErrorToast(TrackedTimeListFragment.this.getContext(), R.string.wb_time_error_employee);
            } else {
                getTrackingViewModel(TrackedTimeListFragment.this).setFilter(trackedTime.getProjectId(), isPersonal);
                TrackedTimeListFragment.this.showMessageDialog("edit", trackedTime.getId());
            }
        }

        private static boolean isTimeInProject(TrackedTime trackedTime, Project project) {
            return project.getId().equals(trackedTime.getProjectId());
        }
    };

    /**
     * The flag is stored in the fragment arguments under "wb_is_personal".
     */
    public static TrackedTimeListFragment newInstance(boolean isPersonal) {
        Bundle args = new Bundle();
        args.putBoolean("wb_is_personal", isPersonal);

        TrackedTimeListFragment trackedTimeListFragment = new TrackedTimeListFragment();
        trackedTimeListFragment.setArguments(args);
        return trackedTimeListFragment;
    }

    /**
     * The passed list is ignored; the adapter gets every project from the view model, and the
     * entries are then recomputed.
     */
    private void onProjectsChanged(List<Project> projects) {
        adapter.setProjects(this.projectViewModel.getAllProjects());
        refreshTimes(null);
    }

    /**
     * The argument is not used; entries always come from the view model, filtered by the current
     * project IDs.
     */
    private void refreshTimes(List<TrackedTime> trackedTimes) {
        List<TrackedTime> filteredTimes = trackingViewModel.getFilteredTimes(projectViewModel.getProjectIds());
        if (filteredTimes.isEmpty()) {
            adapter.setTrackedTimes(new ArrayList<>());

            binding.emptyContainer.setVisibility(View.VISIBLE);
        } else {
            // This is read before the list is replaced so the fall-down animation plays only when
            // the list goes from empty to filled.
            boolean reload = adapter.getItemCount() == 0;

            binding.emptyContainer.setVisibility(View.INVISIBLE);
            adapter.setTrackedTimes(filteredTimes);
            if (reload) {
                binding.timeList.scheduleLayoutAnimation();
            }
        }
    }

    @Override
    protected void loadData() {
        // Setup runs only while no adapter is attached and a context exists, so repeated calls do
        // nothing after the first.
        if (binding.timeList.getAdapter() == null && getContext() != null) {
            LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation_fall_down);

            binding.timeList.setLayoutManager(new LinearLayoutManager(binding.timeList.getContext()));

            binding.timeList.setLayoutAnimation(animationController);
            binding.timeList.setAdapter(adapter);
            binding.timeList.setHasFixedSize(true);
            // With a null item animator, row changes apply without the default change animation.
            binding.timeList.setItemAnimator(null);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TimeListBinding.inflate(UiUtility.createThemedLayoutInflater(requireContext()));

        trackingViewModel = getActivityScopeViewModelProvider().get(TrackingViewModel.class);
        projectViewModel = getActivityScopeViewModelProvider().get(ProjectSelectViewModel.class);
        adapter = new TrackedTimeAdapter(listener, isPersonal);
        // RecyclerView requires stable ids to be set before the adapter gets observers, so this is
        // set here, before loadData attaches it.
        adapter.setHasStableIds(true);

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Observers are removed here and added again in onResume, so updates arrive only while the
        // fragment is resumed and registrations do not pile up; the null checks match onResume's.
        if (trackingViewModel != null && trackingViewModel.getTrackedTimeListData() != null &&
                trackingViewModel.getCurrentProjectData() != null && trackingViewModel.getSettingsData() != null) {
            this.trackingViewModel.getTrackedTimeListData().removeObservers(getViewLifecycleOwner());
            trackingViewModel.getSettingsData().removeObservers(getViewLifecycleOwner());
            trackingViewModel.getCurrentProjectData().removeObservers(getViewLifecycleOwner());
            if (trackingViewModel.getLiveTrackingData() != null) {
                trackingViewModel.getLiveTrackingData().removeObservers(getViewLifecycleOwner());
            }
        }

        if (isPersonal && projectViewModel != null) {
            this.projectViewModel.getCurrentProjectList();
            this.projectViewModel.getCurrentProjectList().removeObservers(getViewLifecycleOwner());
        }
        adapter.cancelTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // These conditions must match the ones in onPause so every observer added here is removed
        // there.
        if (trackingViewModel != null && trackingViewModel.getTrackedTimeListData() != null &&
                trackingViewModel.getCurrentProjectData() != null && trackingViewModel.getSettingsData() != null) {
            this.trackingViewModel.getTrackedTimeListData().observe(getViewLifecycleOwner(), this::refreshTimes);
            // Work-type settings and the current project's members go straight to the adapter.
            trackingViewModel.getSettingsData().observe(getViewLifecycleOwner(), adapter::setWorkTypes);
            trackingViewModel.getCurrentProjectData().observe(getViewLifecycleOwner(), adapter::setProjectMembers);
            if (trackingViewModel.getLiveTrackingData() != null) {
                trackingViewModel.getLiveTrackingData().observe(getViewLifecycleOwner(), this::onLiveTrackingChanged);
            }
        }

        // The project list is observed only in personal mode, where project changes also reset the
        // adapter's projects.
        if (isPersonal && this.projectViewModel != null) {
            this.projectViewModel.getCurrentProjectList().observe(getViewLifecycleOwner(), this::onProjectsChanged);
        }
    }

    /**
     * The live-tracking list is ignored; any change triggers a full recompute from the view model.
     */
    private void onLiveTrackingChanged(List<TrackedTime> trackedTimes) {
        this.refreshTimes(null);
    }

    /**
     * These accessors give the anonymous listener its view model through an explicit fragment
     * reference.
     */
    static ProjectSelectViewModel getProjectViewModel(TrackedTimeListFragment trackedTimeListFragment) {
        return trackedTimeListFragment.projectViewModel;
    }

    static TrackingViewModel getTrackingViewModel(TrackedTimeListFragment trackedTimeListFragment) {
        return trackedTimeListFragment.trackingViewModel;
    }
}
