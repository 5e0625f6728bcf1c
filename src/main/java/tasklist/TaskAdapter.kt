/*
 * submit replaces the whole task list and the sort type, and setProjects replaces the project
 * list; both redraw every row. onBindViewHolder works out each task's deadline day in the device
 * time zone and compares it with the previous row, and TaskViewHolder.bind fills the row and sends
 * checkbox and row taps to the Listener.
 */
package tasklist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.files.UuidUtils
import app.ui.binding.TaskItemBinding
import io.ixvovel.mycrafty.data.model.project.Project
import io.ixvovel.mycrafty.data.model.task.Task
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/**
 * Rows of the task list. Sorted by deadline, the first task of each day shows the day above it.
 * In the personal list the subtitle names the task's project, otherwise its assignee.
 */
class TaskAdapter(
    private val listener: Listener,
    private val isPersonal: Boolean,
    locale: Locale
) : RecyclerView.Adapter<TaskAdapter.TaskViewHolder>() {

    interface Listener {
        fun onTaskToggled(task: Task)
        fun onTaskClicked(task: Task)
    }

    /**
     * The pattern fixes the day format and the locale only sets the language of the weekday name;
     * the formatter below takes the locale's own medium date and short time.
     */
    private val dayFormatter = DateTimeFormatter.ofPattern("EEEE, dd.MM.yyyy", locale)
    private val timeFormatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT).withLocale(locale)

    private val tasks = ArrayList<Task>()
    /**
     * Used only to name each task's project in the personal list; a project id not found here
     * leaves the subtitle hidden.
     */
    private var projects: List<Project> = emptyList()
    private var sortType = Task.TaskSortType.SORT_TITLE

    fun submit(tasks: List<Task>, sortType: Int, sortOrder: Int) {
        this.tasks.clear()
        this.tasks.addAll(tasks)
        this.sortType = sortType
        // Every row is redrawn, since whether a row shows its day depends on the row before it.
        notifyDataSetChanged()
    }

    fun setProjects(projects: List<Project>?) {
        this.projects = projects ?: emptyList()
        notifyDataSetChanged()
    }

    /** The name of the project with this id, or null when it is not among the projects. */
    fun getProjectName(projectId: String?): String? = projects.firstOrNull { it.id == projectId }?.name

    override fun getItemCount(): Int = tasks.size

    override fun getItemId(position: Int): Long = UuidUtils.uuidMostSignificantBits(tasks[position].id)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder =
        TaskViewHolder(TaskItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        val task = tasks[position]
        val day = deadlineDay(task)
        // A day shows only when sorting by date and the task has a deadline; two tasks due the
        // same day show it above the first only, and after a task without a deadline the next
        // dated task shows its day again, since null differs from any day.
        val showDay = sortType == Task.TaskSortType.SORT_DATE && day != null &&
                (position == 0 || deadlineDay(tasks[position - 1]) != day)
        holder.bind(task, if (showDay) day!!.format(dayFormatter) else null)
    }

    private fun deadlineDay(task: Task): LocalDate? = task.deadlineTimestamp?.let {
        // The deadline is in epoch seconds; turning it into a day in the system zone means the
        // same timestamp can fall on different days on different devices.
        Instant.ofEpochSecond(it).atZone(ZoneId.systemDefault()).toLocalDate()
    }

    inner class TaskViewHolder(private val binding: TaskItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(task: Task, day: String?) {
            binding.dayText.visibility = if (day != null) View.VISIBLE else View.GONE
            binding.dayText.text = day
            binding.titleText.text = task.title
            val subtitle = if (isPersonal) getProjectName(task.projectId) else task.assignee
            binding.subtitleText.visibility = if (subtitle.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.subtitleText.text = subtitle
            val deadline = task.deadlineTimestamp
            binding.clockIcon.visibility = if (deadline != null) View.VISIBLE else View.GONE
            binding.datetimeText.visibility = if (deadline != null) View.VISIBLE else View.GONE
            binding.datetimeText.text = deadline?.let {
                Instant.ofEpochSecond(it).atZone(ZoneId.systemDefault()).toLocalDateTime().format(timeFormatter)
            }
            // The listener is removed while the state is set, so binding does not toggle the task.
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checkBox.isChecked = task.isDone
            binding.checkBox.setOnCheckedChangeListener { _, _ -> listener.onTaskToggled(task) }
            binding.root.setOnClickListener { listener.onTaskClicked(task) }
        }
    }
}
