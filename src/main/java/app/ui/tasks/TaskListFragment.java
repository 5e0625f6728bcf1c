/*
 * Shows the tasks of the shared TaskListViewModel in a RecyclerView and opens a task screen when a
 * task is clicked or when a target task id was passed in. The view model's task list LiveData
 * feeds showTasks, and in personal mode the project list does too. showTasks ignores the emitted
 * value and re-reads the project-filtered list from the view model. Observers are added in
 * onResume and removed in onPause, so the list only updates while the fragment is resumed.
 */
package app.ui.tasks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.TaskListBinding;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.data.model.task.Task;
import io.ixvovel.mycrafty.ui.project.select.ProjectSelectViewModel;
import io.ixvovel.mycrafty.ui.tasks.container.TaskContainerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tasklist.TaskAdapter;

import app.files.UiUtility;

import ui.workboard.AbstractWorkboardFragment;

public class TaskListFragment extends AbstractWorkboardFragment {
    private TaskAdapter adapter;

    private TaskListBinding binding;
    private TaskListViewModel taskViewModel;
    private ProjectSelectViewModel projectViewModel;

    /**
     * When no id was passed, the argument is null and equals returns false for every task.
     */
    private boolean isTargetTask(Task task) {
        return task.getId().equals(getArguments().getString("taskId"));
    }

    /**
     * The taskId key is always stored, even when targetTaskId is null, so showTasks makes its one
     * attempt to open a task either way.
     */
    public static TaskListFragment newInstance(boolean isPersonal, String targetTaskId) {
        Bundle args = new Bundle();
        args.putBoolean("wb_is_personal", isPersonal);
        args.putString("taskId", targetTaskId);

        TaskListFragment fragment = new TaskListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void openTask(Task task) {
        Intent intent = new Intent(getContext(), TaskContainerActivity.class);
        intent.putExtra("KEY_TASK_ID", task.getId());
        // The adapter resolves the project name from the projects last passed to setProjects.
        intent.putExtra("KEY_PROJECT_NAME", adapter.getProjectName(task.getProjectId()));
        intent.putExtra("wb_is_personal", isPersonal);
        intent.putExtra("TOOLBAR_TITLE_STRING_KEY", task.getTitle());
        intent.putExtra("KEY_PROJECT_ID", task.getProjectId());
        startActivity(intent);
    }

    private void onProjectsChanged(List<Project> ignored) {
        // A project change alters both the names the adapter shows and the ids used for filtering,
        // so the list is rebuilt.
        adapter.setProjects(projectViewModel.getAllProjects());
        showTasks(null);
    }

    private void showTasks(List<Task> ignored) {
        List<Task> tasks = taskViewModel.filterTasks(projectViewModel.getProjectIds());

        if (tasks != null && !tasks.isEmpty()) {
            // A task id passed in the arguments is opened once instead of showing the list
            if (getArguments() != null && getArguments().containsKey("taskId")) {
                Task targetTask = tasks.stream()
                        .filter(this::isTargetTask)
                        .findAny()
                        .orElse(null);

                // The id is removed whether or not it matched, so a later update never opens the
                // task again, and an unknown id just falls through to showing the list.
                getArguments().remove("taskId");

                if (targetTask != null) {
                    openTask(targetTask);
                    return;
                }
            }

            // The fall-down layout animation runs only when the adapter was empty before this
            // submit, that is, on the first fill.
            boolean animate = adapter.getItemCount() == 0;

            binding.llTaskEmpty.setVisibility(View.INVISIBLE);
            adapter.submit(tasks, taskViewModel.getSortType(), taskViewModel.getSortOrder());

            if (animate) binding.rvTaskList.scheduleLayoutAnimation();
        } else {
            // An empty list is submitted so that old rows disappear behind the empty-state view.
            adapter.submit(new ArrayList<>(), taskViewModel.getSortType(), taskViewModel.getSortOrder());
            binding.llTaskEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {
        // The RecyclerView is set up only once; later loadData calls find the adapter attached and
        // do nothing.
        if (binding.rvTaskList.getAdapter() == null) {
            LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation_fall_down);
            binding.rvTaskList.setLayoutManager(new LinearLayoutManager(binding.rvTaskList.getContext()));
            binding.rvTaskList.setLayoutAnimation(animation);
            binding.rvTaskList.setAdapter(adapter);
            binding.rvTaskList.setHasFixedSize(true);
        }
    }

    private final TaskAdapter.Listener itemListener = new TaskAdapter.Listener() {
        @Override
        public void onTaskToggled(Task task) {
            // Only the repository call is made here; the list on screen is not changed directly.
            taskViewModel.toggleDone(task);
            showSuccessMessageResource(R.string.wb_toast_tasksavedchanges);
        }

        @Override
        public void onTaskClicked(Task task) {
            openTask(task);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = TaskListBinding.inflate(UiUtility.createThemedLayoutInflater(requireContext()));

        taskViewModel = getActivityScopeViewModelProvider().get(TaskListViewModel.class);
        projectViewModel = getActivityScopeViewModelProvider().get(ProjectSelectViewModel.class);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(requireContext());
        String prefLang = pref.getString(getString(R.string.preference_key_locale), Locale.getDefault().toString());
        // Any stored locale that does not start with "de" falls back to English: "de_DE" gives de,
        // "fr_FR" gives en.
        Locale locale = Locale.forLanguageTag(!prefLang.startsWith("de") ? "en" : "de");

        adapter = new TaskAdapter(itemListener, isPersonal, locale);
        // Stable ids let RecyclerView keep item views across resubmits, which requires the adapter
        // to return an id for each item.
        adapter.setHasStableIds(true);

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the observers here pairs with adding them in onResume, so observers do not pile
        // up across pause and resume.
        taskViewModel.getTaskList().removeObservers(getViewLifecycleOwner());
        if (isPersonal && projectViewModel != null)
            projectViewModel.getCurrentProjectList().removeObservers(getViewLifecycleOwner());
    }

    @Override
    public void onResume() {
        super.onResume();
        taskViewModel.getTaskList().observe(getViewLifecycleOwner(), this::showTasks);

        if (isPersonal && projectViewModel != null)
            projectViewModel.getCurrentProjectList().observe(getViewLifecycleOwner(), this::onProjectsChanged);
    }
}
