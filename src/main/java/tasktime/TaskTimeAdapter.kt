package tasktime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTaskTimeListBinding
import app.ui.binding.TimeHeaderBinding
import io.ixvovel.mycrafty.data.model.task.TaskTime
import stickyheader.StickyHeaderAdapter
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Time spans are the rows; the header methods supply day headers built from the same list.
 */
class TaskTimeAdapter(
    private val clickCallback: View.OnClickListener,
    private val formatter: DateTimeFormatter
) :
    RecyclerView.Adapter<TaskTimeSpanViewHolder>(), StickyHeaderAdapter<TaskTimeDateViewHolder> {
    private var tasks: List<TaskTime> = ArrayList<TaskTime>()

    override fun getItemCount(): Int {
        return tasks.size
    }

    // one header per day of the start time
    override fun getHeaderId(position: Int): Long {
        // Counts days since the epoch in the device zone, the zone the header shows the date in;
        // rows with the same value share one header.
        return Instant.ofEpochSecond(tasks[position].startTime).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay()
    }

    override fun onBindHeaderViewHolder(viewHolder: TaskTimeDateViewHolder, position: Int) {
        viewHolder.bindDate(tasks[position])
    }

    override fun onBindViewHolder(holder: TaskTimeSpanViewHolder, position: Int) {
        holder.bindDuration(tasks[position])
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): TaskTimeDateViewHolder {
        val dateBinding = TimeHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TaskTimeDateViewHolder(dateBinding, formatter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskTimeSpanViewHolder {

        val binding = ItemTaskTimeListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // One listener serves every row; bindDuration puts the entry id on container.
        binding.container.setOnClickListener(clickCallback)

        // Span times use the same locale as the header formatter.
        val locale = formatter.locale
        return TaskTimeSpanViewHolder(binding, locale)
    }

    fun setTimes(tasks: List<TaskTime>) {
        // The list is kept as passed, not copied, and every row is rebound.
        this.tasks = tasks
        notifyDataSetChanged()
    }
}
