/*
 * Adapter for the tracked-time list that keeps the entries plus the projects, contacts and company
 * settings every row needs. setTrackedTimes counts the entries after today, on today and on
 * yesterday. onBindViewHolder passes those counts, the list size and the position so holders can
 * place section headers and the last-row margin. Each entry's state hash chooses a live or
 * finished holder, and every live holder is kept so cancelTimer can stop all counters.
 */
package app.tracking.list

import android.util.TypedValue
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.files.UuidUtils
import app.files.UiUtility as ViewHelper
import app.ui.binding.ItemTimeLiveBinding
import app.ui.binding.TimeItemBinding
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.data.model.Contact
import io.ixvovel.mycrafty.data.model.company.CompanySettings
import io.ixvovel.mycrafty.data.model.project.Project
import io.ixvovel.mycrafty.data.model.trackedtimes.TrackedTime
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset

class TrackedTimeAdapter(
    private val listener: TimeClickListener,
    private val isPersonal: Boolean
) :
    RecyclerView.Adapter<BaseTimeViewHolder<out ViewDataBinding>>() {
    private var trackedTimes: ArrayList<TrackedTime> = ArrayList()
    /**
     * The offset is captured once at construction and used for every day bucket in
     * setTrackedTimes.
     */
    private val zoneOffset: ZoneOffset = ZoneId.systemDefault().getRules().getOffset(Instant.now())
    private val projects: ArrayList<Project> = ArrayList()
    private var contacts: Map<String, Contact>? = null
    private var settings: CompanySettings? = null
    private var liveHolder: LiveTimeViewHolder? = null
    /**
     * Live holders are only ever added here, including ones RecyclerView has since reused, so
     * cancelTimer reaches the timer of every live holder created.
     */
    private val liveHolders: ArrayList<LiveTimeViewHolder> = ArrayList()
    private var daysToday: Int = 0
    private var daysBefore: Int = 0
    private var daysAfter: Int = 0

    override fun getItemCount(): Int {
        return trackedTimes.size
    }

    override fun getItemId(position: Int): Long {
        // Uses the upper 64 bits of the entry's UUID id, so two ids sharing those bits get the
        // same item id.
        return UuidUtils.uuidMostSignificantBits(trackedTimes[position].id)
    }

    override fun getItemViewType(position: Int): Int {
        // Equal state strings give equal view types, so rows with the same state share a holder
        // type.
        return trackedTimes[position].state.hashCode()
    }

    /**
     * Every created live holder is remembered, so all of their timers are cancelled here.
     */
    fun cancelTimer() {
        for (holder in liveHolders) {
            holder.timer?.cancel()
        }
    }

    override fun onBindViewHolder(holder: BaseTimeViewHolder<out ViewDataBinding>, position: Int) {
        holder.bind(
            trackedTimes.get(position), isPersonal, projects, settings, contacts,
            daysAfter, daysToday, daysBefore, trackedTimes.size, position
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTimeViewHolder<out ViewDataBinding> {
        val context = parent.context
        // The view type is the hash code of the entry's state
        if (viewType != -1884319283) {
            //-- Setup running timer view holder:
            val itemLiveBinding = ItemTimeLiveBinding.inflate(
                ViewHelper.createThemedLayoutInflater(parent.context),
                parent, false
            )
            // One TypedValue is reused: its data is read right after each resolve, before the next
            // resolve overwrites it.
            val typedValue = TypedValue()
            context.getTheme().resolveAttribute(
                R.attr.ccPrimary,
                typedValue, true
            )
            itemLiveBinding.setRunningColor(typedValue.data)
            context.getTheme().resolveAttribute(
                R.attr.ccSecondary03,
                typedValue, true
            )
            itemLiveBinding.setPausedColor(typedValue.data)

            // -- Remember holder for its timer:
            liveHolder = LiveTimeViewHolder(itemLiveBinding, listener)
            liveHolders.add(liveHolder!!)
            return liveHolder!!
        } else {
            // -- return basic view holder:
            val timeItemBinding = TimeItemBinding.inflate(
                ViewHelper.createThemedLayoutInflater(parent.context),
                parent, false
            )
            return FinishedTimeViewHolder(timeItemBinding, listener)
        }
    }

    fun setProjects(projects: List<Project>?) {
        this.projects.clear()
        projects?. let {
            this.projects.addAll(projects)
        }
        notifyDataSetChanged()
    }

    fun setProjectMembers(project: Project?) {
        // A null project gives an empty map, so team rows fall back to the user name stored on
        // each entry.
        contacts =  project?.members ?: HashMap<String, Contact>()
        notifyDataSetChanged()
    }

    fun setTrackedTimes(tracks: List<TrackedTime>?) {
        val currentDate = LocalDate.now()
        val times = ArrayList<TrackedTime>()

        // The counters are reset first so a new list never adds to the previous counts.
        daysBefore = 0
        daysAfter = 0
        daysToday = 0

        // A null list empties the adapter.
        tracks?:run {
            trackedTimes = times
            notifyDataSetChanged()
            return
        }

        for (trackedTime in tracks) {
            // -- Count entries per day section
            val aboutDay = LocalDateTime.ofEpochSecond(trackedTime.startTime, 0, zoneOffset).toLocalDate()
            // Headers use cumulative counts, so they line up only when entries arrive grouped by
            // section. For example, with today the 10th, starts on the 11th, 10th, 10th, 9th and
            // 5th give daysAfter 1, daysToday 2 and daysBefore 1. The 5th is counted only in the
            // total.
            if (aboutDay.isAfter(currentDate)){
                daysAfter++
            } else if (aboutDay.isEqual(currentDate) ){
                daysToday++
            } else if (aboutDay.isEqual(currentDate.minusDays(1)) ){
                daysBefore++
            }
            times.add(trackedTime)
        }

        trackedTimes = times
        notifyDataSetChanged()
    }

    fun setWorkTypes(settings: CompanySettings?) {
        this.settings = settings
        notifyDataSetChanged()
    }

    //--- Holds the callbacks on item interactions
    interface TimeClickListener {
        fun onPause(timeEvent: TrackedTime)
        fun onDelete(timeEvent: TrackedTime)
        fun onResume(timeEvent: TrackedTime)
        fun onEdit(timeEvent: TrackedTime)
        fun onItemClick(timeEvent: TrackedTime)
    }
}
