/*
 * Sets a day header's text from a task time's start, read in the device time zone. Today and
 * yesterday get labels from string resources; other dates are printed with the formatter the
 * adapter passes in.
 */
package tasktime

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TimeHeaderBinding
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.data.model.task.TaskTime
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import app.dialog.isToday
import app.dialog.isYesterday

class TaskTimeDateViewHolder(private val binding: TimeHeaderBinding, private val formatter: DateTimeFormatter) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindDate(time: TaskTime) {

        val date = LocalDateTime.ofInstant(Instant.ofEpochSecond(time.startTime), ZoneId.systemDefault())

        // The first matching branch wins, so the today check comes before yesterday.
        when {
            date.isToday() -> {
                binding.timeHeader.setText(R.string.fragment_time_today)
            }

            date.isYesterday() -> {
                binding.timeHeader.setText(R.string.fragment_time_yesterday)
            }

            else -> {
                binding.timeHeader.text = date.format(formatter)
            }
        }
    }
}
