/*
 * Adapts the shared Repository to task comments, passing each call straight through; the comment
 * collection for a task is addressed by TaskComment.pathToTaskComments.
 */
package app.files2

import androidx.lifecycle.LiveData
import app.firestore.Repository
import app.firestore.Subscription
import data.repository.TaskCommentRepository
import io.ixvovel.mycrafty.data.model.task.TaskComment
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState

class TaskCommentRepositoryImpl(domainRepository: Repository) : TaskCommentRepository {

    private val repository = domainRepository

    /**
     * Returns the LiveData produced by repository.createEntity, so observing it follows the load
     * state of creating the given comment.
     */
    override fun observeTaskComment(taskComment: TaskComment): LiveData<EntityLoadState<TaskComment>> {
        return repository.createEntity(taskComment)
    }

    override fun getTaskComments(taskId: String): Subscription<TaskComment> {
        return repository.subscribeAllEntities(TaskComment.pathToTaskComments(taskId))
    }
}
