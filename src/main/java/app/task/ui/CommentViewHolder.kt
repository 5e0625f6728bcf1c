/*
 * Binds one comment row: author name, comment text, and a time line built from a label, a day part
 * and a short time, formatted in the given locale.
 */
package app.task.ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.dialog.isToday
import app.dialog.isYesterday
import app.ui.binding.TaskCommentItemBinding
import io.ixvovel.mycrafty.data.model.task.TaskComment
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import de.mycrafty.mycrafty.R

class CommentViewHolder(private val binding: TaskCommentItemBinding, private val locale: Locale) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The timestamp is read as epoch seconds and converted in the device's default time zone. The
     * day part is the today text, the yesterday text or a short localized date, and the time
     * always follows after a space.
     */
    fun bind(comment: TaskComment, authorName: String?) {
        val context: Context = binding.root.context

        binding.authorView.text = authorName

        binding.textView.text = comment.content

        // setText resets whatever a recycled holder showed before, so the appends below build on a
        // fresh label. Appending first would add to the previous row's time.
        binding.timeView.setText(R.string.fragment_tasks_comment_time)
        binding.timeView.append(" ")

        val time: LocalDateTime = Instant.ofEpochSecond(comment.createdTimestamp)
            .atZone(ZoneId.systemDefault())
            .toLocalDateTime()
        if (time.isToday()) {
            binding.timeView.append(context.getString(R.string.fragment_time_today))
        } else if (time.isYesterday()) {
            binding.timeView.append(context.getString(R.string.fragment_time_yesterday))
        } else {
            binding.timeView.append(
                DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).withLocale(locale).format(time)
            )
        }
        binding.timeView.append(" ")
        binding.timeView.append(
            DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(locale).format(time)
        )
    }
}
