package data.timetracking

import app.firestore.Subscription2
import io.ixvovel.mycrafty.data.model.dalvotec.TrackedTime

/**
 * Stores tracked times and gives subscriptions filtered by assignee or by project.
 */
interface TrackedTimeRepository {

    fun insert(trackedTime: TrackedTime)

    fun insertAll(dalvoTec: List<TrackedTime>)

    fun observeByAssignee(assigneeId: String): Subscription2<TrackedTime>

    fun observeByProject(projectId: String): Subscription2<TrackedTime>

    /**
     * Limited to billable entries of one assignee.
     */
    fun observeBillableByAssignee(assigneeId: String): Subscription2<TrackedTime>

    fun deleteByAssignee(assigneeId: String)

}
