/*
 * Implements TrackedTimeRepository by delegating each call to the generic Repository with paths or
 * update maps built by TrackedTime.
 */
package trackedtimes

import app.firestore.Repository
import data.timetracking.TrackedTimeRepository
import io.ixvovel.mycrafty.data.model.trackedtimes.TrackedTime

class TrackedTimeDataSource(private val repository: Repository): TrackedTimeRepository
{
    override fun observeByAssignee(assigneeId: String) = repository.subscribeAllEntities<TrackedTime>(TrackedTime.pathToAssignedLiveTrackedTimes(assigneeId))

    // Reads the assignee's stopped tracked times, while observeByAssignee reads the live ones from
    // a different path.
    override fun observeBillableByAssignee(assigneeId: String) = repository.subscribeAllEntities<TrackedTime>(TrackedTime.pathToAssignedStoppedTrackedTimes(assigneeId))

    // Marks the tracked time document as deleted instead of removing it
    override fun deleteByAssignee(id: String)
    {
        // The update map is built from the same id used for the document path.
        repository.updateFields<TrackedTime>(TrackedTime.pathToDocument(id), TrackedTime.stateUpdateMap(id, "deleted"))
    }

    override fun insert(trackedTime: TrackedTime) = repository.createEntity<TrackedTime>(trackedTime)

    override fun observeByProject(projectId: String) = repository.subscribeAllEntities<TrackedTime>(TrackedTime.pathToProjectStoppedTrackedTimes(projectId))

    override fun insertAll(trackedTimes: List<TrackedTime>) = repository.createAll<TrackedTime>(trackedTimes)
}
