/*
 * Exposes task operations by delegating to the shared Repository and building document and query
 * paths with Task's helpers. Reads return LiveData or a Subscription, while delete and field
 * updates return nothing.
 */
package app.files2

import androidx.lifecycle.LiveData
import app.firestore.Repository
import app.firestore.Subscription
import data.repository.TaskRepository
import io.ixvovel.mycrafty.data.model.task.Task
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState

class TaskRepositoryImpl(domainRepository: Repository) : TaskRepository {

    private val repository = domainRepository

    override fun observeTask(task: Task): LiveData<EntityLoadState<Task>> {
        return repository.createEntity(task)
    }

    override fun deleteTask(taskId: String) {
        // The task id goes into the document path and is also passed as a separate argument.
        repository.deleteById(Task.pathToDocument(taskId), taskId)
    }

    override fun saveTask(task: Task): LiveData<EntityLoadState<Task>> {
        // Unlike observeTask, this goes through updateDiff rather than createEntity.
        return repository.updateDiff(task)
    }

    override fun getUserTasks(userId: String, done: Boolean): Subscription<Task> {
        return repository.subscribeAllEntities(Task.pathToUserTasks(userId, done))
    }

    override fun updateTask(taskId: String, done: Boolean, userId: String, deadline: Long?) {
        // Writes only the fields that Task.updateStateMap builds from these four values, not a
        // whole task.
        repository.updateFields(Task.pathToDocument(taskId), Task.updateStateMap(taskId, done, userId, deadline))
    }

    override fun getProjectTasks(projectId: String, done: Boolean): Subscription<Task> {
        return repository.subscribeAllEntities(Task.pathToProjectTasks(projectId,done))
    }

    override fun observeTaskById(taskId: String): LiveData<EntityLoadState<Task>> {
        // Keeps only the data LiveData of the subscription and drops the rest of it.
        return repository.subscribeEntity(Task.pathToDocument(taskId)).data
    }
}
