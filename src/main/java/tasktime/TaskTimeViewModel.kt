package tasktime

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import data.repository.TaskTimeRepository
import io.ixvovel.mycrafty.data.model.task.TaskTime
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState

/**
 * The time entries of tasks: the list of one task and single entries by their own id.
 */
class TaskTimeViewModel(private val taskTimeRepository: TaskTimeRepository) : ViewModel() {

    /** The time entries of the task with this id. */
    fun observeTime(taskId: String): LiveData<EntityLoadState<TaskTime>> =
        taskTimeRepository.observeTaskTime(taskId)

    /** The time entry with this id. */
    fun load(taskTimeId: String): LiveData<EntityLoadState<TaskTime>> =
        taskTimeRepository.observeTaskTimeById(taskTimeId)

    fun create(taskTime: TaskTime): LiveData<EntityLoadState<TaskTime>> =
        taskTimeRepository.saveTaskTime(taskTime)

    fun update(taskTime: TaskTime): LiveData<EntityLoadState<TaskTime>> =
        taskTimeRepository.updateTaskTime(taskTime)

    fun delete(taskTimeId: String) = taskTimeRepository.deleteTaskTime(taskTimeId)
}
