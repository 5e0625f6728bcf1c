/*
 * Shared base for the tracked-time list rows: subclasses implement bind and call these helpers to
 * fill in the start time, work type, section header and bottom margin. The helpers write only to
 * the views passed in, so every branch sets or clears its view. That matters because RecyclerView
 * reuses holders for other entries.
 */
package app.tracking.list

import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.data.model.Contact
import io.ixvovel.mycrafty.data.model.company.CompanySettings
import io.ixvovel.mycrafty.data.model.project.Project
import io.ixvovel.mycrafty.data.model.trackedtimes.TrackedTime
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * The binding is cast to ViewDataBinding to get the root view, so passing any other type throws a
 * ClassCastException at construction.
 */
abstract class BaseTimeViewHolder<T>(
    val binding: T,
    val listener: TrackedTimeAdapter.TimeClickListener
) : RecyclerView.ViewHolder((binding as ViewDataBinding).root) {

    abstract fun bind(
        trackedTime: TrackedTime,
        isPersonal: Boolean,
        projects: ArrayList<Project>?,
        settings: CompanySettings?,
        contacts: Map<String, Contact>?,
        daysBefore: Int, daysToday: Int, daysAfter: Int,
        totalCount: Int, position: Int
    )

    fun bindStartTime(res: Resources, tv: MaterialTextView, time: LocalDateTime) {
        tv.text = time.format(
            DateTimeFormatter.ofPattern(res.getString(R.string.wb_format_4))
        )
    }

    fun bindDayLabel(
        res: Resources,
        tvTimeDay: MaterialTextView,
        position: Int, daysBefore: Int, daysToday: Int, daysAfter: Int,
        totalCount: Int
    ) {
        // Headers mark the first row of each section by cumulative counts. With daysBefore 2,
        // daysToday 3, daysAfter 1 and totalCount 10, position 0 shows wb_time_upcoming with 2,
        // position 2 shows wb_time_today with 3, position 5 shows wb_time_yesterday with 1 and
        // position 6 shows wb_time_past with 4. An empty section gets no header.
        tvTimeDay.setVisibility(View.VISIBLE)
        if (position == 0 && daysBefore > 0) {
            tvTimeDay.setText(res.getString(R.string.wb_time_upcoming, daysBefore))
        } else if (position == daysBefore && daysToday > 0) {
            tvTimeDay.text = (res.getString(R.string.wb_time_today, daysToday))
        } else if (position == daysToday + daysBefore && daysAfter > 0) {
            tvTimeDay.text = (res.getString(R.string.wb_time_yesterday, daysAfter))
        } else if (position == daysToday + daysBefore + daysAfter &&
            (totalCount - daysBefore - daysToday - daysAfter) > 0){
            tvTimeDay.text = (res.getString(R.string.wb_time_past, totalCount - daysBefore - daysToday - daysAfter))
        } else {
            // Rows inside a section hide the label and clear any text a reused view may still
            // show.
            tvTimeDay.setText("")
            tvTimeDay.setVisibility(View.GONE)
        }
    }

    fun applyBottomMargin(res: Resources, itemView: View, position: Int, totalCount: Int) {
        val params = itemView.layoutParams as RecyclerView.LayoutParams
        // -- Margin for last item?
        if (position + 1 == totalCount) {
            params.bottomMargin = (res.getDimension(R.dimen.space_general_epic) * 2).toInt()
        } else {
            params.bottomMargin = res.getDimension(R.dimen.zero).toInt()
        }
        itemView.layoutParams = params
    }

    fun bindWorkType(tvTimeWork: MaterialTextView, trackedTime: TrackedTime, settings: CompanySettings?) {
        val workType: String? = settings?.workTypes?.find { workType ->
            workType.id == trackedTime.workTypeId
        }?.name
        // Falls back to the name stored on the entry when settings are null, when no work type id
        // matches, or when the matched name is null or empty.
        tvTimeWork.text = if (TextUtils.isEmpty(workType)) trackedTime.workTypeName else workType
    }
}
