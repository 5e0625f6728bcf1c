/*
 * Gives the comment screen its data from the repository: the load state of one comment and the
 * list of comments for a task. It keeps the task comment subscription, which is released when the
 * ViewModel is cleared.
 */
package app.task.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.firestore.Subscription
import data.repository.TaskCommentRepository
import io.ixvovel.mycrafty.data.model.task.TaskComment
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState

class TaskCommentViewModel(private val repository: TaskCommentRepository) : ViewModel() {
    private var loader: Subscription<TaskComment>? = null



    fun observeCommentState(taskComment: TaskComment): LiveData<EntityLoadState<TaskComment>> {
        return repository.observeTaskComment(taskComment)
    }


    fun observeComments(taskId: String): LiveData<List<TaskComment>> {
        // The first call creates the subscription and stores it in loader. Later calls reuse the
        // stored one.
        val subscription: Subscription<TaskComment> = loader ?:
        repository.getTaskComments(taskId).also {
            loader = it
        }

        // Null entries are dropped, so observers only see actual comments.
        return subscription.entityListLiveData.map { it.filterNotNull() }
    }

    fun releaseLoader() {
        loader?.release()
    }

    override fun onCleared() {
        releaseLoader()
        super.onCleared()
    }
}
