/*
 * Lets the user create or edit a time entry for a task, showing its start and end as localized
 * date-time text and saving it through the task-time view model. The navigation args decide the
 * mode: a non-empty entry id means edit, which loads the stored record and enables delete only for
 * the task's creator. Tapping either field opens the picker bottom sheet with a key and the
 * current epoch seconds. The sheet writes the chosen seconds back into this entry's saved state
 * handle under that key, where observers copy them into taskTime and the field. The single
 * taskTime instance is shared by display, pickers, save and delete, so edits made anywhere feed
 * the save.
 */
package io.ixvovel.mycrafty.ui.tasks.time.view

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.TimeEntryEvent
import app.dialog.getAppLocale
import app.dialog.isOfflineFragment
import app.files.UuidUtils.generateUUID
import app.project.ProjectViewModel
import app.ui.binding.ProjectEditBinding
import analytics.AnalyticsTracker
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.data.model.task.TaskTime
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState
import io.ixvovel.mycrafty.ui.base.BaseBindingFragment
import tasktime.TaskTimeViewModel
import navigation.TaskTimeDetailFragmentArgs
import navigation.TaskTimeDetailFragmentDirections
import profile.ProfileViewModel
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import javax.inject.Inject

/** Add or edit [TaskTime] fragment. */
class TaskTimeDetailFragment : BaseBindingFragment<ProjectEditBinding>(R.layout.fragment_add_time) {

    private val args by navArgs<TaskTimeDetailFragmentArgs>()

    private val taskTimeViewModel by activityViewModels<TaskTimeViewModel> { viewModelFactory }
    private val profileViewModel by activityViewModels<ProfileViewModel> { viewModelFactory }
    private val projectViewModel by activityViewModels<ProjectViewModel> { viewModelFactory }

    @Inject
    lateinit var analytics: AnalyticsTracker

    private var taskId: String = ""
    /**
     * Entry being edited or created; an empty id marks a new entry and selects create over update
     * on save.
     */
    private var taskTime: TaskTime = TaskTime()
    /**
     * Compared with the signed-in uid to decide whether the delete menu is shown.
     */
    private var taskCreatorId: String? = null


    /**
     * A null entity leaves the current entry untouched; otherwise it replaces the field, so later
     * picker edits and the save apply to the loaded record, e.g. startTime 0 on a fresh entry
     * shows 1 January 1970 in the system zone.
     */
    private fun displayTaskTime(locale: Locale, taskTime: TaskTime?) {
        taskTime ?: return
        this.taskTime = taskTime

        // Start and end convert through the zone, as the picker results below do.
        val zone: ZoneId = ZoneId.systemDefault()
        val startDateTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(taskTime.startTime), zone)
        val endDateTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(taskTime.endTime), zone)

        // descriptionInput holds the start time and nameInput the end time throughout this
        // fragment.
        binding.descriptionInput.setText(
                DateTimeFormatter.ofLocalizedDateTime(FormatStyle.LONG, FormatStyle.SHORT)
                        .withLocale(locale)
                        .format(startDateTime)
        )

        binding.nameInput.setText(
                DateTimeFormatter.ofLocalizedDateTime(FormatStyle.LONG, FormatStyle.SHORT)
                        .withLocale(locale)
                        .format(endDateTime)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(::onNavigateUpClick)
        binding.toolbar.setOnMenuItemClickListener(::onDeleteMenuItemClick)

        val navController = findNavController()

        // The !! throws if the navigation args carry no task id.
        taskId = args.taskId!!
        taskCreatorId = args.taskCreatorId
        // A missing entry id becomes the empty string, which every later create-or-edit check
        // tests for.
        taskTime.id = args.taskTimeId ?: ""

        // ID found and created by the current user -> enable the delete option
        if (taskTime.id.isNotEmpty() && TextUtils.equals(taskCreatorId, FirebaseAuth.getInstance().uid)) {
            // The inflated menu's action_delete item is handled by onDeleteMenuItemClick.
            binding.toolbar.inflateMenu(R.menu.menu_task_detail)
        }

        // ID and task ID missing? No save possible!
        if (taskId.isEmpty() && taskTime.id.isEmpty()) {
            navController.popBackStack()
        }

        // Task ID given? -> Assign the time to the task
        if (taskId.isNotEmpty()) {
            taskTime.taskId = taskId
        }

        val locale = getAppLocale(view.context)
        if (taskTime.id.isNotEmpty()) {
            binding.saveButton.text = getString(R.string.fragment_time_details_save)
            // Reading record
            taskTimeViewModel.load(taskTime.id).observe(viewLifecycleOwner) { state ->
                if (state is EntityLoadState.Single<*>) {
                    displayTaskTime(locale, state.entity as TaskTime?)
                }
            }
        } else {
            // New entry: shows the default times of the fresh TaskTime.
            displayTaskTime(locale, taskTime)
        }

        // Saving the record
        binding.saveButton.setOnClickListener {

            // Validity checks
            var isError = false
            if (binding.nameInput.text.isNullOrBlank()) {
                binding.nameLayout.error = getString(R.string.enter_end_time)
                isError = true
            }
            if (binding.descriptionInput.text.isNullOrBlank()) {
                binding.nameLayout.error = getString(R.string.enter_start_time)
                isError = true
            }
            // Both values are epoch seconds, so an end equal to or before the start fails, e.g.
            // start 1000 and end 1000 gives 0.
            if (taskTime.startTime - taskTime.endTime >= 0) {
                binding.nameLayout.error = getString(R.string.enter_end_time)
                isError = true
            }
            if (isError) {
                return@setOnClickListener
            }

            // Either update or save the record
            if (taskTime.id.isEmpty()) {
                taskTime.userId = FirebaseAuth.getInstance().uid
                // The profile LiveData may emit more than once; the id check below lets only the
                // first usable emission create the record.
                profileViewModel.loadProfile().observe(viewLifecycleOwner) { profile ->

                    profile ?: return@observe
                    if (taskTime.id.isNotEmpty()) return@observe

                    // Profile loaded, lets save the record
                    taskTime.userName = profile.userName
                    // Setting the id here both blocks repeat profile emissions and sends a later
                    // save click down the update path.
                    taskTime.id = generateUUID()

                    taskTimeViewModel.create(taskTime)
                        .observe(viewLifecycleOwner) { executionState ->
                            when (executionState) {
                                is EntityLoadState.Loading -> {
                                    // An offline fragment leaves as soon as the write starts
                                    // instead of waiting for the result.
                                    if (this.isOfflineFragment()) {
                                        navController.popBackStack()
                                    }
                                }

                                is EntityLoadState.Failed -> {
                                    // The Failed branch records a TimeEntryEvent for the current
                                    // project when it and its id are present, then navigates back.
                                    val project = projectViewModel.projectData.value
                                    if (project != null) {
                                        project.id?.let {
                                                TimeEntryEvent(it)
                                                        .let(analytics::track)
                                            }
                                    }

                                    navController.popBackStack()
                                }

                                is EntityLoadState.Idle -> {
                                    // The Idle branch keeps the screen open and shows a general
                                    // error snackbar.
                                    Snackbar.make(
                                            view,
                                            R.string.general_error_title,
                                            Snackbar.LENGTH_LONG
                                    ).show()
                                }

                                else -> Unit
                            }
                        }
                }
            } else {
                // Existing entry: the same state handling as create, without the analytics event.
                taskTimeViewModel.update(taskTime).observe(viewLifecycleOwner) { executionState ->
                    when (executionState) {
                        is EntityLoadState.Loading -> {
                            if (this.isOfflineFragment()) {
                                navController.popBackStack()
                            }
                        }

                        is EntityLoadState.Failed -> {
                            navController.popBackStack()
                        }

                        is EntityLoadState.Idle -> {
                            Snackbar.make(
                                    view,
                                    R.string.general_error_title,
                                    Snackbar.LENGTH_LONG
                            ).show()
                        }

                        else -> Unit
                    }
                }
            }
        }

        // The picker sheet sets this key on its previous back stack entry, which is this
        // fragment's, so the value arrives here when the sheet closes; with no withLocale call the
        // text uses the JVM default locale.
        navController.currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Long>("START_TIME")
            ?.observe(viewLifecycleOwner) { epochTimestamp ->
                val dateTime = Instant.ofEpochSecond(epochTimestamp)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDateTime()

                // Stored so the save validation and the next picker opening see the chosen start.
                taskTime.startTime = epochTimestamp
                binding.descriptionInput.setText(
                        DateTimeFormatter.ofLocalizedDateTime(FormatStyle.LONG, FormatStyle.SHORT)
                                .format(dateTime)
                )
            }
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Long>("END_TIME")
            ?.observe(viewLifecycleOwner) { epochTimestamp ->
                val dateTime = Instant.ofEpochSecond(epochTimestamp)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDateTime()

                // Stored so the save validation and the next picker opening see the chosen end.
                taskTime.endTime = epochTimestamp
                binding.nameInput.setText(
                        DateTimeFormatter.ofLocalizedDateTime(FormatStyle.LONG, FormatStyle.SHORT)
                                .format(dateTime)
                )
            }

        // Each field opens the picker for its own key instead of accepting typed text.
        binding.descriptionInput.setOnClickListener { openStartTimePicker(navController, it) }
        binding.nameInput.setOnClickListener { openEndTimePicker(navController, it) }
    }

    private fun onNavigateUpClick(v: View) {
        findNavController().popBackStack()
    }

    /**
     * Returns true for every item, consuming the click; the delete is not awaited before leaving
     * the screen.
     */
    private fun onDeleteMenuItemClick(item: MenuItem): Boolean {
        if (R.id.action_delete == item.itemId && taskTime.id.isNotEmpty()) {
            taskTimeViewModel.delete(taskTime.id)
            findNavController().popBackStack()
        }
        return true
    }

    private fun openStartTimePicker(navController: NavController, v: View) {
        // The key must match the START_TIME observer, and the current start seconds preset the
        // picker.
        val action = TaskTimeDetailFragmentDirections.toBottomSheet(
                "START_TIME"
        ).setValue(taskTime.startTime)
        navController.navigate(action)
    }

    private fun openEndTimePicker(navController: NavController, v: View) {
        // Same as the start picker but keyed to END_TIME with the current end seconds.
        val action = TaskTimeDetailFragmentDirections.toBottomSheet(
                "END_TIME"
        ).setValue(taskTime.endTime)
        navController.navigate(action)
    }
}
