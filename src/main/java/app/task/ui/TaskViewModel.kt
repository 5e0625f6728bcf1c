/*
 * Passes task reads, saves and deletes straight to the task repository, and holds the task
 * currently being worked on, which starts as an empty Task.
 */
package app.task.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import data.repository.TaskRepository
import io.ixvovel.mycrafty.data.model.task.Task
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState

class TaskViewModel(private val taskRepository: TaskRepository) : ViewModel() {
    var task: Task = Task()



    fun observeTaskState(task: Task): LiveData<EntityLoadState<Task>> {
        return taskRepository.observeTask(task)
    }

    fun observeTaskById(id: String): LiveData<EntityLoadState<Task>> {
        return taskRepository.observeTaskById(id)
    }

    fun deleteTask(id: String) {
        taskRepository.deleteTask(id)
    }

    fun saveTask(task: Task) {
        taskRepository.saveTask(task)
    }


}
