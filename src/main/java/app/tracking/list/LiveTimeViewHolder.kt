/*
 * Renders a running or paused entry with an elapsed counter that a CountDownTimer refreshes every
 * second while the entry runs. bind fills the labels and the project subtitle and wires the three
 * buttons to the listener. It then replaces the holder's timer, cancelling the previous one first
 * so an earlier entry's counter stops writing into this reused row.
 */
package app.tracking.list

import android.content.res.Resources
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import io.ixvovel.mycrafty.utils.logging.Logger
import app.ui.binding.ItemTimeLiveBinding
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.data.model.Contact
import io.ixvovel.mycrafty.data.model.company.CompanySettings
import io.ixvovel.mycrafty.data.model.project.Project
import io.ixvovel.mycrafty.data.model.trackedtimes.TrackedTime
import java.time.DateTimeException
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class LiveTimeViewHolder(
    binding: ItemTimeLiveBinding,
    timeClickListener: TrackedTimeAdapter.TimeClickListener
) : BaseTimeViewHolder<ItemTimeLiveBinding>(binding, timeClickListener) {

    companion object {
        // Shows the tracked time without pauses, wrapped to a single day
        fun TextView.formatElapsed(
            res: Resources,
            startTime: LocalDateTime,
            trackedTime: TrackedTime,
            counter: Boolean = false
        ) {
            // A missing pause start becomes epoch 0. For a non-running entry that makes the span
            // negative, so the text is left unchanged.
            val pauseStart = trackedTime.pauseStartTime ?: 0L
            val now = ZonedDateTime.now().toLocalDateTime()
            // Now is converted with the same UTC offset as startTime, so the two values are
            // comparable.
            val timeNow: Long = now.toEpochSecond(ZoneOffset.UTC)

            val pausedNow = ZonedDateTime.ofInstant(
                Instant.ofEpochSecond(pauseStart), ZoneId.systemDefault()
            ).toLocalDateTime()

            // Running entries measure up to now and other states up to the pause start, minus the
            // total pause seconds, modulo one day. Started at 08:00, now 10:30, with 1,800 s
            // paused, the result is 7,200 s. A span of 26 hours shows as 2 hours.
            val timeEpochSecond = if (trackedTime.state == "running") {
                (timeNow - startTime.toEpochSecond(ZoneOffset.UTC) - trackedTime.pauseDuration)  % (60 * 60 * 24)
            } else {
                (pausedNow.toEpochSecond(ZoneOffset.UTC) - startTime.toEpochSecond(ZoneOffset.UTC) - trackedTime.pauseDuration) % (60 * 60 * 24)
            }
            // Zero or negative values skip the update, so the view keeps its previous text.
            if (timeEpochSecond > 0) {
                try {
                    // ofSecondOfDay accepts 0 to 86,399, the range the modulo keeps to. A
                    // DateTimeException is only logged.
                    val localTime = LocalTime.ofSecondOfDay(timeEpochSecond)
                    val formatter = DateTimeFormatter.ofPattern(res.getString(R.string.wb_format_6))
                    var time = localTime.format(formatter)
                    // The time is wrapped in the tracking or paused counter string only when
                    // counter is true; bind uses the default of false.
                    if (counter) {
                        time = if (trackedTime.state == "running")
                            res.getString(R.string.wb_live_counter_tracking, time)
                        else
                            res.getString(R.string.wb_live_counter_paused, time)
                    }
                    text = time
                } catch (e: DateTimeException) {
                    Logger.d(e)
                }
            }
        }
    }

    /**
     * One timer per holder. It is replaced on every bind and is also cancelled by the adapter's
     * cancelTimer.
     */
    var timer: CountDownTimer? = null

    override fun bind(
        trackedTime: TrackedTime,
        isPersonal: Boolean,
        projects: ArrayList<Project>?,
        settings: CompanySettings?,
        contacts: Map<String, Contact>?,
        daysBefore: Int, daysToday: Int, daysAfter: Int,
        totalCount: Int, position: Int
    ) {
        val startTime = ZonedDateTime.ofInstant(
            Instant.ofEpochSecond(trackedTime.startTime),
            ZoneId.systemDefault()
        ).toLocalDateTime()
        val res = itemView.context.getResources() ?: return
        binding.liveTracking = trackedTime

        //-- Show Project name in Personal time, if any is connected:
        if (isPersonal) {
            binding.subtitle = projects?.firstOrNull { it.id.equals(trackedTime.projectId) }?.name
        } else {
            binding.subtitle = ""
        }
        //--- Live tracking buttons:
        binding.stopButton.setOnClickListener { view -> handleEdit(trackedTime, view) }
        binding.pauseButton.setOnClickListener { view -> handleDelete(trackedTime, view) }
        // The start button pauses a running entry and resumes an entry in any other state.
        binding.startButton.setOnClickListener { view -> handleToggle(trackedTime, view) }

        bindDayLabel(res, binding.labelView, position, daysBefore, daysToday, daysAfter, totalCount)
        bindWorkType(binding.statusView, trackedTime, settings)
        bindStartTime(res, binding.dateView, startTime)

        //--- Live counter:
        binding.timeView.formatElapsed(res, startTime, trackedTime)
        //-- Stop running timers!
        timer?.cancel()

        // A Long.MAX_VALUE duration with 1,000 ms ticks keeps refreshing every second until
        // cancelled, so onFinish has nothing to do.
        timer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.timeView.formatElapsed(res, startTime, trackedTime)
            }

            override fun onFinish() {}
        }
        // Only running entries tick; a paused entry keeps the value computed once above.
        if (trackedTime.state == "running")
            timer?.start()
        else
            timer?.cancel()
    }

    private fun handleEdit(trackedTime: TrackedTime, view: View) {
        listener.onEdit(trackedTime)
    }

    private fun handleDelete(trackedTime: TrackedTime, view: View) {
        listener.onDelete(trackedTime)
    }

    private fun handleToggle(trackedTime: TrackedTime, view: View) {
        if (trackedTime.state == "running") {
            listener.onPause(trackedTime)
        } else {
            listener.onResume(trackedTime)
        }
    }
}
