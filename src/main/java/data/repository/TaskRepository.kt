/*
 * Declares task access: single tasks are observed or saved through LiveData of EntityLoadState,
 * while user and project task lists are Subscriptions split by the done flag; updates and deletes
 * return nothing.
 */
package data.repository

import androidx.lifecycle.LiveData
import app.firestore.Subscription
import io.ixvovel.mycrafty.data.model.task.Task
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState

interface TaskRepository {
    fun observeTask(task: Task): LiveData<EntityLoadState<Task>>

    fun observeTaskById(taskId: String): LiveData<EntityLoadState<Task>>

    fun saveTask(task: Task): LiveData<EntityLoadState<Task>>

    fun updateTask(taskId: String, done: Boolean, userId: String, deadline: Long?)

    fun deleteTask(taskId: String)

    fun getUserTasks(userId: String, done: Boolean): Subscription<Task>

    fun getProjectTasks(projectId: String, done: Boolean): Subscription<Task>

}
