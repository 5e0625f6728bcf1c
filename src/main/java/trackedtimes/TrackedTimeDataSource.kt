package trackedtimes

import app.firestore.Repository
import data.timetracking.TrackedTimeRepository
import io.ixvovel.mycrafty.data.model.trackedtimes.TrackedTime

class TrackedTimeDataSource(private val repository: Repository): TrackedTimeRepository
{
    // This reads the live tracked times, while observeBillableByAssignee reads the stopped ones.
    override fun observeByAssignee(assigneeId: String) = repository.subscribeAllEntities<TrackedTime>(TrackedTime.pathToAssignedLiveDalvoTec(assigneeId))

    override fun observeBillableByAssignee(assigneeId: String) = repository.subscribeAllEntities<TrackedTime>(TrackedTime.pathToAssignedStoppedDalvoTec(assigneeId))

    // Marks the tracked time document as deleted instead of removing it
    override fun deleteByAssignee(id: String)
    {
        repository.updateFields<TrackedTime>(TrackedTime.pathToDocument(id), TrackedTime.stateUpdateMap(id, "deleted"))
    }

    override fun insert(trackedTime: TrackedTime) = repository.createEntity<TrackedTime>(trackedTime)

    // Only stopped tracked times are observed for a project, never live ones.
    override fun observeByProject(projectId: String) = repository.subscribeAllEntities<TrackedTime>(TrackedTime.pathToProjectStoppedDalvoTec(projectId))

    override fun insertAll(dalvoTec: List<TrackedTime>) = repository.createAll<TrackedTime>(dalvoTec)
}
