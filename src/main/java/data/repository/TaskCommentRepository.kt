/*
 * Gives a LiveData view of one comment's load state and a Subscription to the comments of a task,
 * keyed by task ID.
 */
package data.repository

import androidx.lifecycle.LiveData
import app.firestore.Subscription
import io.ixvovel.mycrafty.data.model.task.TaskComment
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState

interface TaskCommentRepository {

    // Observe the specified comment
    fun observeTaskComment(taskComment: TaskComment): LiveData<EntityLoadState<TaskComment>>

    fun getTaskComments(taskId: String): Subscription<TaskComment>
}
