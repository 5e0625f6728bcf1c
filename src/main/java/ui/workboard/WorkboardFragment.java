/*
 * Hosts a two-page ViewPager2 with tracked times at position 0 and tasks at position 1, switched
 * through a MaterialButtonToggleGroup. It adapts the floating buttons and the filter and sort
 * labels to the visible page. onCreate takes the project id and page from saved state or arguments
 * and points the activity-scoped task and tracking view models at that project. While the fragment
 * is resumed, it observes both lists and redraws the current tab's controls on each change.
 * loadData installs the pager adapter once, and the toggle listener, the page callback and
 * currentPage keep the page, the checked button and the bold typeface in step.
 */
package ui.workboard;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import de.mycrafty.mycrafty.R;

import app.files.UiUtility;

import app.dialog.ToastHelper;

import io.ixvovel.mycrafty.data.model.task.Task;
import io.ixvovel.mycrafty.data.model.trackedtimes.TrackedTime;
import io.ixvovel.mycrafty.ui.base.BaseFragment;
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity;
import io.ixvovel.mycrafty.ui.project.select.ProjectSelectViewModel;
import io.ixvovel.mycrafty.ui.tasks.container.TaskContainerActivity;
import io.ixvovel.mycrafty.ui.workingboard.tracking.TrackingViewModel;

import java.util.List;

import app.ui.tasks.TaskListFragment;
import app.ui.tasks.TaskListViewModel;

import app.ui.binding.WorkboardBinding;

import app.trackedtimes.TrackedTimeListFragment;

/**
 * Anzeige der Arbeitstafeln, die Gestaltungselemente, um Aufgaben und Zeiterfassung anzuzeigen.
 */
public class WorkboardFragment extends AbstractWorkboardFragment {
    /**
     * Holds 0 for the time page and 1 for the task page. It is saved across recreation and read by
     * refreshTab, onPrimaryActionClicked and updateTabTypeface.
     */
    private int currentPage;
    private WorkboardBinding binding;
    private TaskListViewModel taskViewModel;
    private TrackingViewModel trackingViewModel;
    private ProjectSelectViewModel projectViewModel;
    private String projectId;

    public static WorkboardFragment newInstance(String projectId, boolean isPersonal) {
        return newInstanceWithArguments(projectId, isPersonal, null);
    }

    /**
     * Reuses the caller's Bundle, so extra keys such as taskId or mytasks reach onCreate and the
     * pager adapter. Any existing wb_is_personal or project_id values are overwritten.
     */
    public static WorkboardFragment newInstanceWithArguments(String projectId, boolean isPersonal, Bundle args) {
        if (args == null) {
            args = new Bundle();
        }
        args.putBoolean("wb_is_personal", isPersonal);
        args.putString("project_id", projectId);
        WorkboardFragment fragment = new WorkboardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Wiederherstellen des aktuellen View State
        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt("current_page");
            projectId = savedInstanceState.getString("project_id");
        } else if (getArguments() != null){
            // A taskId argument, or mytasks on a personal board, forces the task page. Otherwise
            // current_page is used, which gives 0 when it is absent. For example, arguments with
            // taskId and current_page 0 still give page 1.
            currentPage = getArguments().containsKey("taskId") || (isPersonal && getArguments().containsKey("mytasks"))
                ? 1
                : getArguments().getInt("current_page");
            projectId = getArguments().getString("project_id");
        }

        // The view models are activity-scoped, so the project filter set here is shared with every
        // fragment that uses the same activity scope.
        taskViewModel = getActivityScopeViewModelProvider().get(TaskListViewModel.class);
        taskViewModel.setProject(projectId, isPersonal);
        trackingViewModel = getActivityScopeViewModelProvider().get(TrackingViewModel.class);
        trackingViewModel.setFilter(projectId, isPersonal);
        projectViewModel = getActivityScopeViewModelProvider().get(ProjectSelectViewModel.class);
        if (savedInstanceState == null) {
            // Nur laden, wenn kein gespeicherter Zustand vorliegt
            projectViewModel.loadData();
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        inflater = UiUtility.createThemedLayoutInflater(inflater.getContext());
        binding = WorkboardBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        // --- Auswahl innerhalb Fragment
        // aktuelle Seite
        outState.putInt("current_page", currentPage);
        // Projekt-Filter
        outState.putString("project_id", projectId);

        super.onSaveInstanceState(outState);
    }

    @Override public void onResume() {
        super.onResume();
        // showMessageResource is called with the home_bar_workboard string only on a personal
        // board hosted by HomeActivity.
        if (isPersonal && getActivity() instanceof HomeActivity) {
            showMessageResource(0, R.string.home_bar_workboard);
        }
        if (trackingViewModel != null) {
            // Observers are added on each resume and removed in onPause, so only one pair is
            // active at a time. A LiveData that changed while paused delivers its latest value
            // again when observed.
            trackingViewModel.getTrackedTimeListData().observe(getViewLifecycleOwner(), this::onTrackedTimesChanged);
        }
        taskViewModel.getTaskList().observe(getViewLifecycleOwner(), this::onTasksChanged);
        refreshOptionsMenu();
    }

    @Override public void onPause() {
        // Beobachter freigeben
        if (trackingViewModel != null) {
            trackingViewModel.getTrackedTimeListData().removeObservers(getViewLifecycleOwner());
        }
        taskViewModel.getTaskList().removeObservers(getViewLifecycleOwner());
        super.onPause();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Released so the destroyed view is not held. binding must not be used again until
        // onCreateView runs.
        binding = null;
    }

    // ----------------------------
    // Menüleiste
    // ----------------------------

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // ----------------------------
    // Filter
    // ---------------------------

    private void onTimeDialogClicked(View view) {
        showConfirmDialog();
    }

    private void showManualTimeDialog() {
        showMessageDialog("manual", null);
    }

    private void onManualClicked(View view) {
        // manuelle Erfassung, ausführen
        showMessageDialog("manual", null);
    }

    private void onLiveClicked(View view) {
        // Live tracking is refused with an error toast while the live tracking list holds any
        // entry. A null or empty list opens the live_me message dialog.
        if (trackingViewModel.getLiveTrackingData().getValue() != null && ! trackingViewModel.getLiveTrackingData().getValue().isEmpty()) {
            ToastHelper.INSTANCE.showErrorToast(getContext(), R.string.wb_live_error);
        } else {
            showMessageDialog("live_me", null);
        }
    }

    private void onAddTaskClicked(View view) {
        showSummaryDialog();
    }

    private void onSelectProjectClicked(View view) {
        showSelectionDialog();
    }

    private void onTrackedTimesChanged(List<TrackedTime> trackedTimeEntries) {
        refreshTab();
    }

    private void onTasksChanged(List<Task> tasks) {
        refreshTab();
    }

    // ----------------------------
    // Tab wechseln
    // ----------------------------

    private void onPrimaryActionClicked(View view) {
        // On the time page the primary button opens the manual time dialog, and on the task page
        // it starts TaskContainerActivity for the current project.
        if (currentPage == 0) {
            showManualTimeDialog();
        } else {
            openTasksScreen();
        }
    }

    private void openTasksScreen() {
        Intent intent = new Intent(getContext(), TaskContainerActivity.class);
        intent.putExtra("KEY_PROJECT_ID", projectId);
        startActivity(intent);
    }

    private void onToggleChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The toggle group also reports the button that got unchecked, and only the checked call
        // moves the pager. currentPage is then read back from the pager, so both agree.
        if (isChecked) {
            setCurrentPagerItemFromClickAction(checkedId);
            currentPage = binding.pager.getCurrentItem();
            refreshTab();
        }
    }

    private void refreshTab() {
        if (currentPage == 0) {
            setupTimeTab();
        } else {
            setupTasksTab();
        }
    }

    private void setupTimeTab() {
        // Personal boards hide the filter here, and setupTasksTab shows it again, so it appears
        // only on the task page.
        if (isPersonal) {
            binding.filterContainer.setVisibility(View.GONE);
        }

        // Live-Erfassung nur, wenn sie per Remote Config aktiviert ist
        if (FirebaseRemoteConfig.getInstance().getBoolean("feature_live_tracking")) {
            binding.fabAdd.setVisibility(View.GONE);
            binding.expandableFab.setVisibility(View.VISIBLE);
            binding.fabManual.setOnClickListener(this::onManualClicked);
            binding.fabLive.setOnClickListener(this::onLiveClicked);
        } else {
            binding.fabAdd.setVisibility(View.VISIBLE);
            binding.expandableFab.setVisibility(View.GONE);
        }
        binding.sortContainer.setVisibility(View.GONE);
        binding.filterContainer.setOnClickListener(this::onTimeDialogClicked);

        // Both branches show the tracked-time count for the project view model's project ids. Only
        // the label differs, by show-all mode.
        if (trackingViewModel.isShowAll()) {
            binding.tvFilterValue.setText(getString(R.string.wb_time_all, trackingViewModel.countFilteredTimes(projectViewModel.getProjectIds())));
        } else {
            binding.tvFilterValue.setText(getString(R.string.wb_time_mine, trackingViewModel.countFilteredTimes(projectViewModel.getProjectIds())));
        }
    }

    private void setupTasksTab() {
        // Personal boards get no add button on the task page, and the time-page expandable button
        // is always hidden here.
        binding.fabAdd.setVisibility(isPersonal ? View.GONE : View.VISIBLE);
        binding.expandableFab.setVisibility(View.GONE);
        binding.filterContainer.setVisibility(View.VISIBLE);
        binding.sortContainer.setVisibility(View.VISIBLE);
        binding.filterContainer.setOnClickListener(this::onSelectProjectClicked);
        binding.sortContainer.setOnClickListener(this::onAddTaskClicked);

        // Sort types 11, 12 and 13 select the assignee, project and due labels. Any other value,
        // including 0, shows the title label.
        switch (taskViewModel.getSortType()) {
            case 11: binding.tvSortValue.setText(getString(R.string.wb_task_sortassignee)); break;
            case 12: binding.tvSortValue.setText(getString(R.string.wb_task_sortproject)); break;
            case 13: binding.tvSortValue.setText(getString(R.string.wb_task_sortdue)); break;
            default: binding.tvSortValue.setText(getString(R.string.wb_task_sorttitle)); break;
        }

        // A non-zero filter shows the in-progress label and zero shows the completed label, and
        // both carry the task count for the project ids.
        if (taskViewModel.getFilter() != 0) {
            binding.tvFilterValue.setText(getString(R.string.wb_task_showprogress, taskViewModel.countTasks(projectViewModel.getProjectIds())));
        } else {
            binding.tvFilterValue.setText(getString(R.string.wb_task_showcompleted, taskViewModel.countTasks(projectViewModel.getProjectIds())));
        }
    }

    /**
     * Auswählen von TaskList oder TrackedTimeList aus innerhalb eines durch einen Clicker ausgelösten
     * Ereignisses.
     */
    private void setCurrentPagerItemFromClickAction(int viewId) {
        // Any id other than btnTime's selects page 1.
        if (viewId == binding.btnTime.getId()) {
            binding.pager.setCurrentItem(0);
            binding.btnTime.setTypeface(Typeface.DEFAULT_BOLD);
            binding.btnTask.setTypeface(Typeface.DEFAULT);
        } else {
            binding.pager.setCurrentItem(1);
            binding.btnTime.setTypeface(Typeface.DEFAULT);
            binding.btnTask.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * Setzt Auswahl und Schriftstärke der Buttons passend zur aktuellen Seite
     */
    private void updateTabTypeface() {
        // Runs after loadData has added the toggle listener. Checking a button that was not yet
        // checked therefore also runs onToggleChecked, which moves the pager to the restored
        // currentPage.
        if (currentPage == 1) {
            binding.toggleGroup.check(binding.btnTask.getId());
            binding.btnTime.setTypeface(Typeface.DEFAULT);
            binding.btnTask.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            binding.toggleGroup.check(binding.btnTime.getId());
            binding.btnTime.setTypeface(Typeface.DEFAULT_BOLD);
            binding.btnTask.setTypeface(Typeface.DEFAULT);
        }
    }

    // ----------------------------
    // Pager
    // ----------------------------

    @Override
    protected void loadData() {
        // loadData runs on view creation and on every resume, so the adapter is created only once
        // per view. A view rebuilt after onDestroyView has no adapter and gets a new one.
        if (binding.pager.getAdapter() == null) {
            binding.pager.setAdapter(new WorkboardPagerAdapter(this, isPersonal, getArguments()));
            // Toggle-Auswahl an die aktuelle Seite des Pagers angleichen
            binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);

                    // Swiping checks the matching toggle button, which in turn runs
                    // onToggleChecked to update currentPage and the tab controls.
                    if (position == 0) {
                        binding.toggleGroup.check(binding.btnTime.getId());
                    } else {
                        binding.toggleGroup.check(binding.btnTask.getId());
                    }
                }
            });
        }

        binding.fabAdd.setOnClickListener(this::onPrimaryActionClicked);
        // Cleared first so that repeated loadData calls on resume do not stack duplicate toggle
        // listeners.
        binding.toggleGroup.clearOnButtonCheckedListeners();
        binding.toggleGroup.addOnButtonCheckedListener(this::onToggleChecked);

        // aktuelle Auswahl aktivieren
        updateTabTypeface();
    }

    /**
     * Creates the page fragments on demand and keeps the host's arguments only until the task page
     * has been built once.
     */
    private static class WorkboardPagerAdapter extends FragmentStateAdapter {
        private final boolean isPersonal;
        private Bundle arguments;

        public WorkboardPagerAdapter(Fragment fragment, boolean isPersonal, Bundle arguments) {
            super(fragment);
            this.isPersonal = isPersonal;
            this.arguments = arguments;
        }

        @Override
        public BaseFragment createFragment(int position) {
            // Only the first task page created receives taskId. The arguments are then dropped, so
            // a task page created later gets no preselected task.
            if (position == 1) {
                String task = arguments != null
                        ? arguments.getString("taskId")
                        : null;
                arguments = null;
                return TaskListFragment.newInstance(isPersonal, task);
            } else {
                return TrackedTimeListFragment.newInstance(isPersonal);
            }
        }

        @Override
        public int getItemCount() {
            // Fixed at two pages, matching the two toggle buttons and the currentPage values 0 and
            // 1.
            return 2;
        }
    }
}
