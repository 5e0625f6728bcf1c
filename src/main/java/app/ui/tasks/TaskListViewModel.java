/*
 * Holds the task list for either one project or the signed-in user's personal tasks, sorted by the
 * current settings. setProject picks the mode and the project, loads that mode's saved sort and
 * filter values and calls reload. reload swaps the repository subscription that feeds the
 * MediatorLiveData. publishTasks copies and sorts each emission before publishing it. Sort type,
 * order and filter are kept per user in a preferences file, under separate keys for personal and
 * project mode.
 */
package app.ui.tasks;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.auth.FirebaseAuth;

import app.firestore.Subscription;

import io.ixvovel.mycrafty.data.model.task.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import data.repository.TaskRepository;

public class TaskListViewModel extends ViewModel {
    private final TaskRepository repository;
    private final String userId;
    private final SharedPreferences preferences;

    private String query;
    /**
     * Repository subscription currently feeding taskList; it is released when replaced and when
     * the view model is cleared.
     */
    private Subscription<Task> currentSource;

    private int sortType;
    private int sortOrder;
    private int filter;
    private boolean personal;

    /**
     * Publishes the sorted list; it is fed only through the source added in reload.
     */
    protected final MediatorLiveData<List<Task>> taskList;
    private final Comparator<? super Task> byTitle;
    private final Comparator<? super Task> byAssignee;
    private final Comparator<? super Task> byDeadline;
    private final Comparator<? super Task> byProject;

    private boolean matchesProjectFilter(List<String> projectIds, Task task) {
        // In project mode every task passes; in personal mode only tasks whose project id is in
        // the given list pass.
        return !personal || projectIds.contains(task.getProjectId());
    }

    public TaskListViewModel(Application app, TaskRepository repository) {
        this.taskList = new MediatorLiveData<>();
        this.byTitle = this::compareByTitle;
        this.byAssignee = this::compareByAssignee;
        this.byDeadline = this::compareByDeadline;
        this.byProject = this::compareByProject;
        // May be null when nobody is signed in; toggleDone and reload then do nothing.
        this.userId = FirebaseAuth.getInstance().getUid();
        this.filter = 1;
        this.sortType = 10;
        this.sortOrder = 20;

        this.repository = repository;

        // The preferences file name includes the user id, so each user keeps separate sort and
        // filter settings.
        String key = "task_pref_" + userId;
        preferences = app.getSharedPreferences(key, Context.MODE_PRIVATE);
    }

    private int compareByTitle(Task a, Task b) {
        int result = a.getTitle().toLowerCase(Locale.ROOT)
                .compareTo(b.getTitle().toLowerCase(Locale.ROOT));
        // Each comparator reads the sort order at comparison time, so it flips with
        // isDescendingSortOrder without being rebuilt.
        return isDescendingSortOrder() ? -1 * result : result;
    }

    private int compareByAssignee(Task a, Task b) {
        // Tasks without an assignee sort after the others in ascending order: (null, "bob") gives
        // 1, and the descending negation moves such tasks to the front.
        final boolean nullFirst = a.getAssignee() == null;
        final boolean nullLast = b.getAssignee() == null;

        int result;
        if (nullFirst && nullLast) {
            result = 0;
        } else if (nullFirst) {
            result = 1;
        } else if (nullLast) {
            result = -1;
        } else {
            result = a.getAssignee().toLowerCase(Locale.ROOT)
                    .compareTo(b.getAssignee().toLowerCase(Locale.ROOT));
        }

        return isDescendingSortOrder() ? -1 * result : result;
    }

    private int compareByDeadline(Task a, Task b) {
        final boolean nullFirst = a.getDeadlineTimestamp() == null;
        final boolean nullLast = b.getDeadlineTimestamp() == null;

        // Missing deadlines follow the same rule as missing assignees: last when ascending, first
        // when descending.
        int result;
        if (nullFirst && nullLast) {
            result = 0;
        } else if (nullFirst) {
            result = 1;
        } else if (nullLast) {
            result = -1;
        } else {
            // Compare by sign; the difference may not fit in an int
            long diff = a.getDeadlineTimestamp() - b.getDeadlineTimestamp();
            if (diff > 0L) result = 1;
            else if (diff == 0L) result = 0;
            else result = -1;
        }

        return isDescendingSortOrder() ? -1 * result : result;
    }

    private int compareByProject(Task a, Task b) {
        int result = a.getProjectId().compareTo(b.getProjectId());
        return isDescendingSortOrder() ? -1 * result : result;
    }

    private void loadPreferences() {
        // The defaults 10, 20 and 1 match the constructor, so a mode with nothing saved behaves
        // like a fresh view model.
        sortType = preferences.getInt(personal ? "task_sort_type_personal" : "task_sort_type", 10);
        sortOrder = preferences.getInt(personal ? "task_sort_order_personal" : "task_sort_order", 20);
        filter = preferences.getInt(personal ? "task_filter_personal" : "task_filter", 1);
    }

    protected void publishTasks(List<Task> taskList) {
        // Copying keeps the repository's list unsorted and turns a null emission into an empty
        // list.
        List<Task> tasks = new ArrayList<>();
        if (taskList != null) tasks.addAll(taskList);

        switch (sortType) {
            case 11:
                Collections.sort(tasks, byAssignee);
                break;

            case 13:
                Collections.sort(tasks, byDeadline);
                break;

            case 12:
                Collections.sort(tasks, byProject);
                break;

            // Type 10, and any value without a case, sorts by title.
            default:
                Collections.sort(tasks, byTitle);
        }

        this.taskList.setValue(tasks);
    }

    public int getFilter() {
        return filter;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getSortType() {
        return sortType;
    }

    public LiveData<List<Task>> getTaskList() {
        return taskList;
    }

    public void toggleDone(Task task) {
        if (userId != null) {
            long nextDeadline = task.getNextDeadline();

            // An undone task with a positive next deadline stays undone and gets that deadline;
            // any other task has its done flag flipped with a null deadline.
            if (!task.isDone() && nextDeadline > 0)
                repository.updateTask(task.getId(), false, userId, nextDeadline);
            else
                repository.updateTask(task.getId(), !task.isDone(), userId, null);
        }
    }

    public List<Task> filterTasks(List<String> projectIds) {
        // Returns null before the first emission, which countTasks treats as no tasks.
        return taskList.getValue() != null
                ? taskList.getValue().stream().filter((task) -> matchesProjectFilter(projectIds, task)).collect(Collectors.toList())
                : null;
    }

    public boolean isDescendingSortOrder() {
        return sortOrder == 21;
    }

    public boolean isPersonal() {
        return personal;
    }

    public int countTasks(List<String> projects) {
        List<Task> tasks = filterTasks(projects);
        return tasks != null ? tasks.size() : 0;
    }

    public void setProject(String projectId, boolean isPersonal) {
        // TextUtils.equals treats two nulls as equal; nothing reloads when neither the project id
        // nor the mode changed.
        if (!TextUtils.equals(query, projectId) || personal != isPersonal) {
            query = projectId;
            personal = isPersonal;
            // Preferences must load before reload, because reload passes filter == 0 to the
            // repository.
            loadPreferences();
            reload();
        }
    }

    @Override
    protected void onCleared() {
        release();
        super.onCleared();
    }

    public void release() {
        if (currentSource != null) currentSource.release();
    }

    void reload() {
        if (userId != null) {
            if (currentSource != null) {
                // Without removeSource the mediator would keep observing the old LiveData
                // alongside the new one.
                taskList.removeSource(currentSource.getEntityListLiveData());
                currentSource.release();
            }

            if (personal)
                currentSource = repository.getUserTasks(userId, filter == 0);
            else
                currentSource = repository.getProjectTasks(query, filter == 0);

            taskList.addSource(currentSource.getEntityListLiveData(), this::publishTasks);
        }
    }

    public void setFilter(int filter) {
        this.filter = filter;
        // The setters only store and persist the value; a new sort takes effect on the next
        // publishTasks and a new filter on the next reload.
        preferences.edit().putInt(personal ? "task_filter_personal" : "task_filter", filter).apply();
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
        preferences.edit().putInt(personal ? "task_sort_order_personal" : "task_sort_order", sortOrder).apply();
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
        preferences.edit().putInt(personal ? "task_sort_type_personal" : "task_sort_type", sortType).apply();
    }
}
