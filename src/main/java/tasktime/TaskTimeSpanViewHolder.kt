/*
 * Fills one time-span row with the start and end as short localized times in the device zone, and
 * the elapsed time split into hours and minutes.
 */
package tasktime

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTaskTimeListBinding
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.data.model.task.TaskTime
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

class TaskTimeSpanViewHolder(private val binding: ItemTaskTimeListBinding, private val locale: Locale) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindDuration(time: TaskTime) {

        // The tag lets the shared click listener tell which task time the tapped row belongs to.
        binding.container.tag = time.id

        val text = binding.root.context

        val startTime = Instant.ofEpochSecond(time.startTime)
        val endTime = Instant.ofEpochSecond(time.endTime)

        val duration = Duration.between(startTime, endTime)

        val h = duration.toHours()
        // Minutes are the remainder after whole hours; for example, 9000 seconds give h 2 and m
        // 30, and leftover seconds are dropped.
        val m = duration.minusHours(h).toMinutes()

        val dateTimeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(locale)

        binding.timeTitle.text = text.getString(
            R.string.fragment_time_span,
            startTime.atZone(ZoneId.systemDefault()).toLocalDateTime().format(dateTimeFormatter),
            endTime.atZone(ZoneId.systemDefault()).toLocalDateTime().format(dateTimeFormatter)
        )

        binding.timeSpent.text = when {
            // Spans under one hour show only minutes, for example 45.
            h == 0L -> {
                text.getString(R.string.fragment_time_duration_minutes, m)
            }

            else -> {
                text.getString(R.string.fragment_time_duration_hours_minutes, h, m)
            }
        }
    }
}
