/*
 * Shows and edits one task. It loads the task by id through TaskViewModel and fills the title,
 * description, deadline, repeat and assignee fields, then writes edits back into
 * taskViewModel.task, the working copy that saving, deleting and the back handler all read. The
 * deadline, repeat and assignee screens return their results through SavedStateHandle keys on the
 * current back stack entry, observed in onViewCreated. Adding files, opening files and sending a
 * comment need a task id, so a task without one is first passed to saveTask with a ResultCallback;
 * otherwise the callback runs at once with the existing id. Once a task id is known,
 * loadTaskDetails starts observing comments, time entries and files to fill the counters and the
 * comment list.
 */
package io.ixvovel.mycrafty.ui.tasks.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateUtils
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import de.mycrafty.mycrafty.R
import analytics.AnalyticsTracker
import app.analytics.AddCommentEvent
import app.analytics.AddTaskEvent
import app.analytics.TaskDeletedEvent
import app.dialog.getAppLocale
import app.dialog.setLongDate
import app.dialog.showActionDialog
import app.files.IntentUtility
import app.files.ResultCallback
import app.files.UuidUtils
import app.project.ProjectViewModel
import app.task.ui.CommentListAdapter
import app.task.ui.TaskCommentViewModel
import app.task.ui.TaskDetailFragmentDirections
import app.task.ui.TaskViewModel
import app.ui.binding.FragmentTaskDetailBinding
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2
import io.ixvovel.mycrafty.data.model.project.Project
import io.ixvovel.mycrafty.data.model.task.Task
import io.ixvovel.mycrafty.data.model.task.TaskComment
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState
import io.ixvovel.mycrafty.ui.base.BaseBindingFragment
import io.ixvovel.mycrafty.ui.base.TextChangeListener
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity
import io.ixvovel.mycrafty.ui.project.files.list_fragment.FileListViewModel
import io.ixvovel.mycrafty.ui.tasks.container.TaskFilesContainer
import java.util.Collections
import java.util.TimeZone
import javax.inject.Inject
import tasktime.TaskTimeViewModel

/**
 * The view models below are created lazily from viewModelFactory, so it must be set before any of
 * them is first read.
 */
class TaskDetailFragment : BaseBindingFragment<FragmentTaskDetailBinding>(R.layout.fragment_task_detail) {

    /**
     * Declared lateinit, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Scoped to this fragment; its task property is the working copy that every edit handler and
     * saveTask change in place.
     */
    private val taskViewModel: TaskViewModel by viewModels { viewModelFactory }
    private val taskCommentsViewModel: TaskCommentViewModel by viewModels { viewModelFactory }

    /**
     * Scoped to the activity, so other fragments in the same activity share its time data.
     */
    private val taskTimeViewModel: TaskTimeViewModel by activityViewModels { viewModelFactory }


    /**
     * Scoped to the activity; the isInitialized check in onViewCreated keeps project data from
     * loading again when this fragment is recreated.
     */
    private val projectViewModel: ProjectViewModel by activityViewModels { viewModelFactory }

    /**
     * Copy of the task as last delivered by loadTask, or null for a task that was never loaded;
     * the back handler compares it with the working copy to detect unsaved edits.
     */
    private var task: Task? = null
    /**
     * Created in onViewCreated; the methods that use it check for null first.
     */
    private var commentsAdapter: CommentListAdapter? = null

    /**
     * The observer is bound to viewLifecycleOwner, so updates stop when the view is destroyed.
     */
    private fun observeTaskComments(taskId: String) {
        taskCommentsViewModel.observeComments(taskId).observe(viewLifecycleOwner, { comments ->
            onCommentsChanged(comments)
        })
    }

    private fun onCommentsChanged(comments: List<TaskComment>?) {
        showComments(comments)
    }

    /**
     * Does nothing until the members map has loaded, so the chip keeps its previous state. A
     * stored assignee name wins; otherwise assigneeId is looked up in the map, e.g. assigneeId "a"
     * with members {"a" to "B"} shows "B"; if neither yields a name, the chip is hidden.
     */
    private fun updateAssignee() {
        val members: Map<String, String>? = projectViewModel.projectMembers.value

        if (members != null) {
            val member: String? = taskViewModel.task.assignee
            val memberId: String? = taskViewModel.task.assigneeId

            if (member != null) {
                binding.tagChip.text = taskViewModel.task.assignee
                binding.tagChip.visibility = View.VISIBLE
            } else if (memberId != null && members[memberId] != null) {
                binding.tagChip.text = members[memberId]
                binding.tagChip.visibility = View.VISIBLE
            } else {
                binding.tagChip.visibility = View.GONE
            }
        }
    }

    /**
     * The show-more label appears only when the adapter reports that its threshold is exceeded,
     * and stays hidden while the adapter is null.
     */
    private fun updateCommentsVisibility() {
        if (commentsAdapter != null && commentsAdapter!!.isThresholdExceeded()) {
            binding.headerLabel.visibility = View.VISIBLE
        } else {
            binding.headerLabel.visibility = View.GONE
        }
    }

    /**
     * Builds an ACTION_EDIT intent for a calendar event item with title and description filled in;
     * begin and end times are added only when a deadline exists.
     */
    private fun addEventToCalendar(task: Task, view: View) {
        val intent = Intent(Intent.ACTION_EDIT)
        intent.type = "vnd.android.cursor.item/event"
        intent.putExtra(CalendarContract.Events.TITLE, task.title)
        val deadlineTimestamp = task.deadlineTimestamp

        if (deadlineTimestamp != null) {
            // The deadline is stored in seconds, so it is scaled to milliseconds.
            // For example, 1000 s becomes 1,000,000 ms.
            val deadline = deadlineTimestamp * 1000L
            // The event covers the hour before the deadline
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, deadline - DateUtils.HOUR_IN_MILLIS)
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, deadline)
        }

        intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false)
        intent.putExtra(CalendarContract.Events.DESCRIPTION, task.description)

        // Checked first because startActivity throws ActivityNotFoundException when no app can
        // handle the intent.
        if (IntentUtility.isIntentResolvable(view.context, intent)) {
            startActivity(intent)
        } else {
            Snackbar.make(view, R.string.error_unknown_file_extension, Snackbar.LENGTH_LONG).show()
            Logger2.log("no calendar app installed")
        }
    }

    /**
     * The repeat row is shown only when the recurringTasks flag in the private profileLimits
     * preferences is true; a missing flag counts as false.
     */
    private fun setupListeners() {
        val recurringTasksProfileLimit: Boolean = requireContext()
                .getSharedPreferences("profileLimits", Context.MODE_PRIVATE)
                .getBoolean("recurringTasks", false)

        // The toolbar keeps its layout title when the argument is absent.
        arguments?.getString("TOOLBAR_TITLE_STRING_KEY")?.let { binding.toolbar.setTitle(it) }
        binding.toolbar.setNavigationOnClickListener { view -> onNavigateUp(view) }
        binding.toolbar.setOnMenuItemClickListener { menuItem -> handleMenuItem(menuItem) }
        binding.membersContainer.visibility = if (recurringTasksProfileLimit) View.VISIBLE else View.GONE
        binding.membersContainer.setOnClickListener { view -> onRepeatClick(view) }

        // Blank edits are ignored, so the model keeps the last non-blank title; saveTask reads the
        // field text directly, so the saved title still matches what is on screen.
        binding.phoneInput.addTextChangedListener(object : TextChangeListener {
            override fun afterTextChanged(editable: Editable?) {
                if (!editable.isNullOrBlank()) {
                    taskViewModel.task.title = editable.toString()
                    binding.phoneLayout.error = null
                }
            }
        })

        // As with the title, clearing the description leaves the old value in the model until
        // saveTask copies the field text.
        binding.emailInput.addTextChangedListener(object : TextChangeListener {
            override fun afterTextChanged(editable: Editable?) {
                if (!editable.isNullOrBlank()) {
                    taskViewModel.task.description = editable.toString()
                }
            }
        })

        binding.footerContainer.setOnClickListener { view -> onAddFilesClick(view) }
        binding.detailsContainer.setOnClickListener { view -> onFilesClick(view) }
        binding.nameInput.setOnClickListener { view -> onDeadlineClick(view) }

        // nameInput holds the formatted deadline, so the add-to-calendar button is visible only
        // once a deadline has been written into it.
        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable == null || editable.isEmpty()) {
                    binding.addButton.visibility = View.GONE
                } else {
                    binding.addButton.visibility = View.VISIBLE
                }
            }
        })

        binding.addButton.setOnClickListener { view -> onAddToCalendarClick(view) }
        binding.deleteButton.setOnClickListener { view -> onDeleteClick(view) }

        binding.chipGroup.setOnClickListener { view -> onAssigneeClick(view) }

        binding.tagChip.setOnClickListener { view -> onClearAssigneeClick(view) }

        binding.headerLabel.setOnClickListener { updateShowMoreButton() }

        binding.addButton2.setOnClickListener { onSendCommentClick() }
    }

    /**
     * Save is ignored while the progress bar is visible, that is, while a task is still loading.
     * An empty title shows an error and keeps the screen open; otherwise the task is saved and the
     * activity finishes without waiting for the result. Every click is reported as handled.
     */
    private fun handleMenuItem(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.menu_item_save -> {
                if (binding.progressBar.visibility == View.GONE) {
                    if (binding?.phoneInput?.text.toString().isEmpty()) {
                        binding.phoneLayout.error = getString(R.string.enter_name)
                        return true
                    }

                    saveTask(taskViewModel.task, null)
                    activity?.finish()
                }
            }
        }

        return true
    }

    /**
     * Passes the ordinal of the current repeat type as the preselected position, using NEVER when
     * none is set; the choice comes back under REPEAT_DATA.
     */
    private fun onRepeatClick(view: View) {
        val repeatType = taskViewModel.task.repeatType
        val position = (repeatType ?: Task.RepeatType.NEVER).ordinal
        val repeatAction = TaskDetailFragmentDirections.actionTaskDetailFragmentToRepeatOptionFragment(position)
        findNavController().navigate(repeatAction)
    }

    /**
     * A task without an id is saved first and reaches the new-file screen through the callback; an
     * existing task goes there at once.
     */
    private fun onAddFilesClick(view: View) {
        val callback = ResultCallback<String> { fileId ->
            navigateToNewFile(fileId)
        }

        if (taskViewModel.task.id.isEmpty()) {
            saveTask(taskViewModel.task, callback)
        } else {
            callback.onResult(taskViewModel.task.id)
        }
    }

    /**
     * Passes the given id together with the task creator's id as navigation arguments.
     */
    private fun navigateToNewFile(fileId: String) {
        val navAction = TaskDetailFragmentDirections.actionTaskDetailFragmentToTimeListFragment(
                fileId, taskViewModel.task.creatorId)
        findNavController().navigate(navAction)
    }

    private fun onFilesClick(view: View) {
        val callback = ResultCallback<String> { fileId ->
            openTaskFiles(fileId)
        }

        if (taskViewModel.task.id.isEmpty()) {
            saveTask(taskViewModel.task, callback)
        } else {
            callback.onResult(taskViewModel.task.id)
        }
    }

    private fun openTaskFiles(fileId: String?) {
        // The task id is the context id, and "taskFiles" matches the file source that
        // loadTaskDetails loads for the counter.
        val intent = Intent(context, TaskFilesContainer::class.java)
        intent.putExtra("CONTEXT_ID_KEY", taskViewModel.task.id)
        intent.putExtra("FILE_CONTEXT_KEY", "taskFiles")
        intent.putExtra("PROJECT_ID_KEY", taskViewModel.task.projectId)
        intent.putExtra("caller", 203)
        startActivity(intent)
    }

    /**
     * Opens the bottom sheet under the DUE_DATE key, preset to the current deadline when there is
     * one; the picked value returns through the same key to onDeadlineChanged.
     */
    private fun onDeadlineClick(view: View) {
        val action = TaskDetailFragmentDirections.actionTaskDetailFragmentToBottomSheet("DUE_DATE")
        val deadlineTimestamp = taskViewModel.task.deadlineTimestamp

        if (deadlineTimestamp != null) {
            action.setValue(deadlineTimestamp)
        }

        findNavController().navigate(action)
    }

    private fun onAddToCalendarClick(view: View) {
        val task = taskViewModel.task
        addEventToCalendar(task, view)
    }

    private fun onDeleteClick(view: View) {
        showDeleteDialog()
    }

    private fun onAssigneeClick(view: View) {
        findNavController().navigate(TaskDetailFragmentDirections.actionTaskDetailFragmentToAssigneeDetail())
    }

    /**
     * Clears both the id and the name so that updateAssignee hides the chip, provided the members
     * map has loaded.
     */
    private fun onClearAssigneeClick(view: View) {
        taskViewModel.task.assigneeId = null
        taskViewModel.task.assignee = null
        updateAssignee()
    }

    /**
     * toggleCollapsed returns the adapter's new state, and the label text is chosen from that
     * value.
     */
    private fun updateShowMoreButton() {
        if (commentsAdapter == null) return

        val showAll: Boolean = commentsAdapter!!.toggleCollapsed()

        if (showAll) {
            binding.headerLabel.setText(R.string.fragment_tasks_comments_show_all)
        } else {
            binding.headerLabel.setText(R.string.fragment_tasks_comments_show_last)
        }
    }

    /**
     * Empty input is ignored. A task without an id is saved first so the comment can be attached
     * to the id it is given.
     */
    private fun onSendCommentClick() {
        val comment = binding.descriptionInput.text
        if (comment == null || comment.isEmpty()) return

        val callback = ResultCallback<String> { taskId -> submitComment(taskId) }

        if (taskViewModel.task.id.isEmpty()) {
            saveTask(taskViewModel.task, callback)
        } else {
            callback.onResult(taskViewModel.task.id)
        }
    }

    /**
     * Returns without sending when no user is signed in. The timestamp is in whole seconds like
     * the task timestamps, e.g. 12,345 ms becomes 12 s. The input is cleared only after the
     * comment has been handed to the view model.
     */
    private fun submitComment(taskId: String) {
        val project: Project? = projectViewModel.projectData.value

        if (project != null) {
            analytics.track(AddCommentEvent(project.id))
        }
        val comment = TaskComment()
        comment.id = UuidUtils.generateUUID()
        comment.taskId = taskId
        val userId: String? = FirebaseAuth.getInstance().uid
        if (userId == null) return
        comment.userId = userId
        comment.content = (binding.descriptionInput.text.toString())
        comment.createdTimestamp = System.currentTimeMillis() / 1000

        taskCommentsViewModel.observeCommentState(comment)
        binding.descriptionInput.setText("")
    }

    private fun onNavigateUp(view: View) {
        activity?.onBackPressed()
    }

    private fun showItemCount(nrOfItems: Int) {
        binding.titleLabel.text = resources.getQuantityString(R.plurals.nr_of_items, nrOfItems, nrOfItems)
    }

    /**
     * Returns early while the fragment is detached; the heading counts 0 for a null list.
     */
    private fun showComments(comments: List<TaskComment>?) {
        if (context == null) return

        binding.descriptionLabel.text = getString(R.string.fragment_tasks_comments_title, comments?.size ?: 0)

        commentsAdapter?.setComments(comments)
        updateCommentsVisibility()

        val itemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // If the divider drawable cannot be loaded, the method returns here and the list is not
        // given its layout manager or adapter.
        val dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.list_divider) ?: return
        itemDecoration.setDrawable(dividerDrawable)
        // Runs on every comment update, so the count check keeps the list to a single divider
        // decoration.
        if (binding.membersList.itemDecorationCount == 0) {
            binding.membersList.addItemDecoration(itemDecoration)
        }
        binding.membersList.layoutManager = LinearLayoutManager(requireContext())
        binding.membersList.adapter = commentsAdapter
    }

    /**
     * Always hides the progress bar, even when the task is null. The snapshot is taken before
     * anything else, and the working copy is replaced only while it has no id, so edits already
     * made survive later emissions of the same task. The fields are then filled from the working
     * copy.
     */
    private fun bindTask(task: Task?) {
        binding.progressBar.visibility = View.GONE

        if (task == null) return
        this.task = task.copy()

        if (taskViewModel.task.id.isEmpty()) {
            taskViewModel.task = task
        }
        binding.deleteButton.visibility = View.VISIBLE
        val repeatType: Task.RepeatType? = taskViewModel.task.repeatType

        if (repeatType != null) {
            binding.roleLabel.setText(repeatType.localizedText)
        }

        binding.phoneInput.setText(taskViewModel.task.title)
        binding.emailInput.setText(taskViewModel.task.description)
        setDeadLineField(taskViewModel.task.deadlineTimestamp)
        updateAssignee()

        // The project link becomes clickable only when onViewCreated has shown filesContainer for
        // a personal task.
        if (binding.filesContainer.visibility == View.VISIBLE) {
            binding.filesContainer.setOnClickListener { view -> onProjectClick(view) }
        }
    }

    private fun onProjectClick(view: View) {
        val intent = Intent(context, ProjectActivity::class.java)
        intent.putExtra("KEY_PROJECT_ID", taskViewModel.task.projectId)
        startActivity(intent)
    }

    private fun showEntryCount(nrOfEntries: Int) {
        binding.countLabel.text = resources.getQuantityString(R.plurals.nr_of_entries, nrOfEntries, nrOfEntries)
    }

    private fun loadTask(taskId: String) {
        taskViewModel.observeTaskById(taskId).observe(viewLifecycleOwner, { taskLoadState ->
            onTaskLoaded(taskLoadState)
        })
    }

    /**
     * Only a Single state binds the task and starts loading its details; other states are ignored
     * and leave the progress bar visible.
     */
    private fun onTaskLoaded(taskLoadState: EntityLoadState<*>) {
        if (taskLoadState is EntityLoadState.Single<*>) {
            val task = taskLoadState.entity as Task
            bindTask(task)
            loadTaskDetails(task.id)
        }
    }

    /**
     * A null deadline is stored in the model, but the field keeps its previous text because
     * setDeadLineField returns early on null.
     */
    private fun onDeadlineChanged(deadline: Long?) {
        setDeadLineField(deadline)
        taskViewModel.task.deadlineTimestamp = deadline
    }

    private fun onRepeatTypeChanged(repeatType: Task.RepeatType?) {
        taskViewModel.task.repeatType = repeatType

        if (repeatType != null) {
            binding.roleLabel.setText(repeatType.localizedText)
        }
    }

    /**
     * A null id clears the name; otherwise the name is looked up in the members map and is null
     * when the members have not loaded or the id is unknown.
     */
    private fun onAssigneeSelected(assigneeId: String?) {
        taskViewModel.task.assigneeId = assigneeId
        val members: Map<String, String>? = projectViewModel.projectMembers.value
        taskViewModel.task.assignee = if (assigneeId == null) null else members?.get(assigneeId)
        updateAssignee()
    }

    /**
     * Reacts to project data changes but reads the members map, and does nothing while that map is
     * null.
     */
    private fun onProjectMembersChanged(project: Project?) {
        val members: Map<String, String>? = projectViewModel.projectMembers.value

        if (members != null) {
            updateAssignee()
            commentsAdapter?.setMembers(members)
        }
    }

    private fun setDeadLineField(deadline: Long?) {
        if (deadline == null) return
        binding.nameInput.setLongDate(deadline)
    }

    /**
     * Copies the current field text into the task and sets createdTimestamp, in seconds, only when
     * it is still null. A task with an id is saved directly. A new task needs a non-empty title
     * and a signed-in user; it then gets the user as creator and a fresh UUID as id before its
     * save state is observed.
     */
    private fun saveTask(task: Task, callback: ResultCallback<String>?) {
        task.title = binding.phoneInput.text.toString()
        task.description = binding.emailInput.text.toString()
        task.lastChangeByUser = FirebaseAuth.getInstance().uid
        task.createdTimestamp = task.createdTimestamp ?: (System.currentTimeMillis() / 1000)

        if (task.id.isNotEmpty()) {
            taskViewModel.saveTask(task)
        } else {
            if (task.title.isEmpty()) {
                binding.phoneLayout.error = getString(R.string.enter_name)
                return
            }

            val project: Project? = projectViewModel.projectData.value

            if (project != null) {
                analytics.track(AddTaskEvent(project.id))
            }
            val userId: String? = FirebaseAuth.getInstance().uid
            if (userId == null) return
            task.creatorId = userId
            task.id = UuidUtils.generateUUID()

            taskViewModel.observeTaskState(task)
                    .observe(viewLifecycleOwner, { taskLoadState -> onTaskSaved(callback, task, taskLoadState) })
        }
    }

    private fun onTaskSaved(callback: ResultCallback<String>?, task: Task, taskLoadState: EntityLoadState<*>) {
        if (taskLoadState is EntityLoadState.Failed) {
            callback?.onResult(task.id)
            loadTaskDetails(task.id)
        }
    }

    /**
     * On confirmation the deletion is tracked, the comment loader is released before the task is
     * deleted, and the activity finishes without waiting for the result.
     */
    private fun showDeleteDialog() {
        showActionDialog(R.string.task_delete_content_text, R.string.delete_task,
                R.string.no_discard, {
            val project: Project? = projectViewModel.projectData.value

            if (project != null) {
                analytics.track(TaskDeletedEvent(project.id))
            }

            taskCommentsViewModel.releaseLoader()
            taskViewModel.deleteTask(taskViewModel.task.id)
            activity?.finish()
        }, null)
    }

    /**
     * Confirming discards the edits by finishing the activity without saving.
     */
    private fun showDiscardDialog() {
        showActionDialog(R.string.task_discard_content_text, R.string.discard_task,
                R.string.no_discard, { activity?.finish() }, null)
    }

    /**
     * Starts observing comments, time entries and files for the task; each observer is bound to
     * the view lifecycle.
     */
    private fun loadTaskDetails(taskId: String) {
        observeTaskComments(taskId)

        taskTimeViewModel.observeTime(taskId).observe(viewLifecycleOwner, { timeFlow -> onTimeLoaded(timeFlow) })
        // Obtained from the activity's ViewModelProvider, so the file list state is shared with
        // other fragments in the same activity.
        val fileListViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(FileListViewModel::class.java)

        fileListViewModel.loadFileSource(taskId, "taskFiles")
        fileListViewModel.files.observe(viewLifecycleOwner, { files -> onFilesLoaded(files) })

        binding.deleteButton.visibility = View.VISIBLE
    }

    /**
     * Any state other than Multiple, including null, is shown as zero entries.
     */
    private fun onTimeLoaded(entityLoad: EntityLoadState<*>?) {
        if (entityLoad is EntityLoadState.Multiple<*>) {
            showEntryCount(entityLoad.entityList.size)
        } else showEntryCount(0)
    }

    private fun onFilesLoaded(files: List<*>) {
        showItemCount(files.size)
    }

    /**
     * The adapter is created first because showComments, reached below for new tasks, hands it to
     * the list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commentsAdapter = CommentListAdapter(getAppLocale(context))
        val backStackEntry = findNavController().currentBackStackEntry


        // Results from the deadline, repeat and assignee screens arrive under these keys and are
        // applied to the working copy.
        if (backStackEntry != null) {
            val savedStateHandle = backStackEntry.savedStateHandle
            if (savedStateHandle != null) {
                savedStateHandle.getLiveData<Long>("DUE_DATE").observe(viewLifecycleOwner, { value -> onDeadlineChanged(value) })
                savedStateHandle.getLiveData<Task.RepeatType>("REPEAT_DATA").observe(viewLifecycleOwner, { value -> onRepeatTypeChanged(value) })
                savedStateHandle.getLiveData<String>("KEY_ASSIGNEE_ID").observe(viewLifecycleOwner, { value -> onAssigneeSelected(value) })
            }
        }

        // Register backPressed handler
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        if (arguments != null) {
            // Falls back to the working copy's id, which can already be set after the view is
            // recreated.
            val taskId: String = requireArguments().getString("KEY_TASK_ID") ?: taskViewModel.task.id

            // A non-empty id loads the task with the progress bar shown; a new task starts with an
            // empty comment list and zero counts.
            if (taskId.isNotEmpty()) {
                binding.progressBar.visibility = View.VISIBLE
                loadTask(taskId)
            } else {
                showComments(Collections.emptyList())
                showEntryCount(0)
                showItemCount(0)
            }
            val projectId = requireArguments().getString("KEY_PROJECT_ID") ?: return
            taskViewModel.task.projectId = projectId

            if (!projectViewModel.isInitialized) {
                projectViewModel.load(taskViewModel.task.projectId, FirebaseAuth.getInstance().uid)
            }

            projectViewModel.projectData.observe(viewLifecycleOwner, { project -> onProjectMembersChanged(project) })

            // Handle project containment
            if (requireArguments().getBoolean("wb_is_personal")) {
                binding.filesContainer.visibility = View.VISIBLE
                binding.emptyLabel.text = requireArguments().getString("KEY_PROJECT_NAME")
            }
        }
        setupListeners()
    }

    /**
     * Enabled from creation and registered with the view lifecycle. When the working copy differs
     * from the snapshot, including when nothing was loaded and the snapshot is null, the discard
     * dialog appears only if the title field has text; otherwise the activity finishes.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (taskViewModel.task != task) {
                if (binding.phoneInput.text != null && binding.phoneInput.text!!.isNotEmpty()) {
                    showDiscardDialog()
                } else activity?.finish()
            } else activity?.finish()
        }
    }

    companion object {
    }
}
