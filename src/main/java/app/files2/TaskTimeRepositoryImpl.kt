/*
 * Delegates task time storage to the Repository. A task's times and single records are read as
 * LiveData, new records go through createEntity, and changes go through updateDiff.
 */
package app.files2

import androidx.lifecycle.LiveData
import app.firestore.Repository
import data.repository.TaskTimeRepository
import io.ixvovel.mycrafty.data.model.task.TaskTime
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState

class TaskTimeRepositoryImpl(domainRepository: Repository) : TaskTimeRepository {

    private val repository = domainRepository

    override fun observeTaskTime(taskId: String): LiveData<EntityLoadState<TaskTime>> {
        // Returns only the data LiveData of the subscription on the task's time collection, typed
        // as the load state of a single TaskTime.
        return repository.subscribeAllEntities(TaskTime.pathToTaskTimes(taskId)).data
    }

    override fun observeTaskTimeById(taskTimeId: String): LiveData<EntityLoadState<TaskTime>> {
        return repository.subscribeEntity(TaskTime.pathToDocument(taskTimeId)).data
    }

    override fun deleteTaskTime(taskTimeId: String) {
        // As with tasks, the id is part of the path and is also passed as its own argument.
        repository.deleteById(TaskTime.pathToDocument(taskTimeId), taskTimeId)
    }

    override fun saveTaskTime(taskTime: TaskTime): LiveData<EntityLoadState<TaskTime>> {
        return repository.createEntity(taskTime)
    }

    override fun updateTaskTime(taskTime: TaskTime): LiveData<EntityLoadState<TaskTime>> {
        return repository.updateDiff(taskTime)
    }
}
