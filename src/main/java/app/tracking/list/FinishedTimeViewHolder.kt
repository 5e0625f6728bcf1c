/*
 * Renders a completed entry: net duration in minutes, start time, either the project name or the
 * assignee, work type, section header and bottom margin, and it wires row clicks to the listener.
 * bind converts the epoch seconds to local date-times and hands each piece to a small binder, some
 * of them inherited from the base class.
 */
package app.tracking.list

import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import app.ui.binding.TimeItemBinding
import com.google.android.material.textview.MaterialTextView
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.data.model.Contact
import io.ixvovel.mycrafty.data.model.company.CompanySettings
import io.ixvovel.mycrafty.data.model.project.Project
import io.ixvovel.mycrafty.data.model.trackedtimes.TrackedTime
import io.ixvovel.mycrafty.utils.views.ClockAngleMath
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime

class FinishedTimeViewHolder(
    binding: TimeItemBinding,
    timeClickListener: TrackedTimeAdapter.TimeClickListener
) : BaseTimeViewHolder<TimeItemBinding>(binding, timeClickListener) {

    /**
     * Same listener object the base class holds; row clicks go through this reference.
     */
    private val clickListener: TrackedTimeAdapter.TimeClickListener = timeClickListener

    private fun handleItemClick(trackedTime: TrackedTime, view: View) {
        clickListener.onItemClick(trackedTime)
    }

    /**
     * Starts with the name stored on the entry, then replaces it with the fullName of the first
     * contact whose id equals userId. TextUtils.equals also matches when both ids are null.
     */
    private fun bindAssignee(contacts: Map<String, Contact>?, nameView: MaterialTextView, userId: String?, userName: String?) {
        nameView.text = userName
        contacts?.let {
            val contact = contacts.values
                .find { contact -> contact != null && TextUtils.equals(userId, contact.id) }
            if (contact != null) {
                nameView.text = contact.fullName
            }
        }
    }

    private fun bindProject(projects: ArrayList<Project>?, tvAssignee: MaterialTextView, projectId: String?) {
        var projectName: String? = null

        projectName = projects?.firstOrNull { it.id == projectId }?.name

        // A null project list or an unmatched id writes null, which clears a name a reused row may
        // show.
        tvAssignee.text = projectName
    }

    private fun bindDuration(res: Resources, tvTimeEvent: MaterialTextView, workInterval: Long, edited: Boolean) {
        var time: String
        // Picks the unit by minutes: 45 gives wb_time_min with 45, 120 gives wb_time_hour with 2,
        // and 135 gives wb_time_hour_min with 2 and 15. Any value below 60, including a negative
        // one, uses the minute form.
        if (workInterval < 60 ) {
            time = res.getString(R.string.wb_time_min, workInterval)
        } else  if (workInterval % 60 == 0L) {
            time = res.getString(R.string.wb_time_hour, workInterval / 60)
        } else {
            time = res.getString(R.string.wb_time_hour_min, workInterval / 60, workInterval % 60)
        }

        // Any non-empty lastEditedBy adds the wb_time_edited text, joined through wb_format_5.
        if (edited)
            tvTimeEvent.text =
                res.getString(R.string.wb_format_5,  time, res.getString(R.string.wb_time_edited))
        else
            tvTimeEvent.text = time
    }

    override fun bind(
        trackedTime: TrackedTime,
        isPersonal: Boolean,
        projects: ArrayList<Project>?,
        settings: CompanySettings?,
        contacts: Map<String, Contact>?,
        daysBefore: Int, daysToday: Int, daysAfter: Int,
        totalCount: Int, position: Int
    ) {
        // Entries without an end time return here without touching any view.
        if (trackedTime.endTime == null) {
            return
        }
        val endTime = trackedTime.endTime!!.toLong()
        val startTime = ZonedDateTime.ofInstant(
            Instant.ofEpochSecond(trackedTime.startTime), ZoneId.systemDefault()
        ).toLocalDateTime()
        val endString = ZonedDateTime.ofInstant(
            Instant.ofEpochSecond(endTime), ZoneId.systemDefault()
        ).toLocalDateTime()
        val res = itemView.context.resources
        // Start and end go through the same UTC conversion, so their difference is a count of
        // seconds. pauseDuration is subtracted as seconds, and integer division drops any leftover
        // seconds. For example, a 3,600 s span with 600 s of pause gives 50 minutes.
        val timeDiffEpochMin =
            (endString.toEpochSecond(ZoneOffset.UTC) - startTime.toEpochSecond(ZoneOffset.UTC) - trackedTime.pauseDuration) / 60
        val timeDiff = ClockAngleMath.roundToMultiple(timeDiffEpochMin.toInt(), 1).toLong()
        bindDuration(res, binding.timeText, timeDiff, !TextUtils.isEmpty(trackedTime.lastEditedBy))
        bindStartTime(res, binding.sizeText, startTime)
        // Personal lists label the row with the project, and team lists label it with the person.
        if (isPersonal) {
            bindProject(projects, binding.nameText, trackedTime.projectId)
        } else {
            bindAssignee(contacts, binding.nameText, trackedTime.userId, trackedTime.userName)
        }
        bindWorkType(binding.statusText, trackedTime, settings)
        bindDayLabel(res, binding.dateText,  position, daysBefore, daysToday, daysAfter, totalCount)
        applyBottomMargin(res, itemView, position, totalCount)
        // Registered again on every bind so a reused row reports the entry it shows now.
        itemView.setOnClickListener { view -> handleItemClick(trackedTime, view) }
    }
}
