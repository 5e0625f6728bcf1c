/*
 * Maps a comment on a task to and from a flat string-keyed map kept under the taskComments
 * collection, and builds queries for that collection. deserializeEntity and toMap read and write
 * through the same field-name constants, so renaming one key changes both directions.
 * pathToCollection is the base builder. pathToDocument, pathToTaskComments and the instance path
 * methods all extend it.
 */
package io.ixvovel.mycrafty.data.model.task

import androidx.annotation.Keep
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2
import app.firestore.Entity
import app.firestore.Query
import app.firestore.QueryBuilder
import app.firestore.query.Condition
import app.firestore.query.Query.Factory.newBuilder
import io.ixvovel.mycrafty.utils.logging.TaskCommentDeserializeFailure

@Keep
data class TaskComment(
  var id: String = "",
  var taskId: String = "",
  var userId: String = "",
  var content: String = "",
  var createdTimestamp: Long = 0) : Entity<TaskComment> {

  companion object {

    private const val COLLECTION_TASK_COMMENTS = "taskComments"

    private const val FIELD_ID = "id"
    private const val FIELD_TASK_ID = "taskId"
    private const val FIELD_USER_ID = "userId"
    private const val FIELD_CONTENT = "content"
    private const val FIELD_CREATED_TIMESTAMP = "createdTimestamp"

    /**
     * Returns null when data is null or when any cast fails. A missing key yields null, which the
     * non-null String casts reject, and the exception is logged rather than thrown. The timestamp
     * is accepted as any Number, so a stored 12.0 becomes 12L.
     */
    fun deserializeEntity(data: Map<String, Any>?): TaskComment? {
      if (data != null) {
        try {
          val id = data[FIELD_ID] as String
          val taskId = data[FIELD_TASK_ID] as String
          val userId = data[FIELD_USER_ID] as String
          val content = data[FIELD_CONTENT] as String
          val createdTimestamp = (data[FIELD_CREATED_TIMESTAMP] as Number).toLong()
          return TaskComment(id, taskId, userId, content, createdTimestamp)
        } catch (exception: Exception) {
          Logger2.d(TaskCommentDeserializeFailure(data, exception))
        }
      }
      return null
    }

    fun pathToCollection(): QueryBuilder<TaskComment> {
      return newBuilder(TaskComment::class.java).path(COLLECTION_TASK_COMMENTS)
    }

    /**
     * Appends entityId as one more path segment after the collection name before building.
     */
    fun pathToDocument(entityId: String): Query<TaskComment> {
      return pathToCollection()
          .path(entityId)
          .build()
    }

    /**
     * Adds an equality condition on taskId and an OrderBy condition on createdTimestamp to the
     * base collection builder.
     */
    fun pathToTaskComments(taskId: String): Query<TaskComment> {
      return pathToCollection()
          .where(Condition.Equal(TaskComment.FIELD_TASK_ID, taskId))
          .where(Condition.OrderBy(TaskComment.FIELD_CREATED_TIMESTAMP))
          .build()
    }
  }

  override val entityId: String
    get() = id

  override fun toMap(): Map<String, Any> {
    return mapOf(
        Pair(FIELD_ID, id),
        Pair(FIELD_TASK_ID, taskId),
        Pair(FIELD_USER_ID, userId),
        Pair(FIELD_CONTENT, content),
        Pair(FIELD_CREATED_TIMESTAMP, createdTimestamp))
  }

  override fun collectionPath(): Query<TaskComment> {
    return pathToCollection().build()
  }

  override fun documentPath(): Query<TaskComment> {
    return Companion.pathToDocument(entityId)
  }
}
