/*
 * Declares time-entry access: observe by task ID or by entry ID, save and update return LiveData
 * of the load state, and delete by entry ID returns nothing.
 */
package data.repository

import androidx.lifecycle.LiveData
import io.ixvovel.mycrafty.data.model.task.TaskTime
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState

interface TaskTimeRepository {

    fun observeTaskTime(taskId: String): LiveData<EntityLoadState<TaskTime>>

    // Observe the specified time entry
    fun observeTaskTimeById(taskTimeId: String): LiveData<EntityLoadState<TaskTime>>

    fun saveTaskTime(taskTime: TaskTime): LiveData<EntityLoadState<TaskTime>>

    fun updateTaskTime(taskTime: TaskTime): LiveData<EntityLoadState<TaskTime>>

    fun deleteTaskTime(taskTimeId: String)

}
