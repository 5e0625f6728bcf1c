/*
 * Declares tracked-time storage: single and batch inserts reported as LiveData load states,
 * subscriptions filtered by assignee, project or billable-by-assignee, and deletion of an
 * assignee's entries.
 */
package data.timetracking

import androidx.lifecycle.LiveData
import app.firestore.Subscription
import io.ixvovel.mycrafty.data.model.trackedtimes.TrackedTime
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState

interface TrackedTimeRepository {

    fun insert(trackedTime: TrackedTime): LiveData<EntityLoadState<TrackedTime>>

    fun insertAll(trackedTimes: List<TrackedTime>): LiveData<EntityLoadState<TrackedTime>>

    fun observeByAssignee(assigneeId: String): Subscription<TrackedTime>

    fun observeByProject(projectId: String): Subscription<TrackedTime>

    fun observeBillableByAssignee(assigneeId: String): Subscription<TrackedTime>

    fun deleteByAssignee(assigneeId: String)

}
