/*
 * Maps a recorded time span of a task, plus an optional user, to and from string-keyed maps in the
 * taskTimes collection. Its default start and end are epoch seconds. deserializeEntity reads what
 * toMap writes using the shared field constants. toUpdateMap and toDiffMap produce narrower maps
 * that carry only startTime and endTime. pathToCollection is the base builder that the other path
 * methods extend.
 */
package io.ixvovel.mycrafty.data.model.task

import androidx.annotation.Keep
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2
import app.firestore.Entity
import app.firestore.Query
import app.firestore.QueryBuilder
import app.firestore.query.Condition
import app.firestore.query.Query.Factory.newBuilder
import io.ixvovel.mycrafty.utils.logging.TaskTimeDeserializeFailure

@Keep
data class TaskTime(
  var id: String = "",
  var taskId: String = "",
  var startTime: Long = System.currentTimeMillis() / 1000,
  var endTime: Long = System.currentTimeMillis() / 1000 + 3600, // one hour after the default start, in seconds
  var userId: String? = null,
  var userName: String? = null) : Entity<TaskTime> {

  companion object {

    private const val COLLECTION_TASK_TIMES = "taskTimes"

    private const val FIELD_ID = "id"
    private const val FIELD_TASK_ID = "taskId"
    private const val FIELD_START_TIME = "startTime"
    private const val FIELD_END_TIME = "endTime"
    private const val FIELD_USER_ID = "userId"
    private const val FIELD_USER_NAME = "userName"

    fun deserializeEntity(data: Map<String, Any>?): TaskTime? {
      if (data != null) {
        try {
          val id = data[FIELD_ID] as String
          val taskId = data[FIELD_TASK_ID] as String
          val startTime = (data[FIELD_START_TIME] as Number).toLong()
          val endTime = (data[FIELD_END_TIME] as Number).toLong()
          // Unlike the id and time fields, a missing user field is allowed and becomes null. A
          // value of another type still throws, and that makes the whole result null.
          val userId = data[FIELD_USER_ID] as String?
          val userName = data[FIELD_USER_NAME] as String?
          return TaskTime(id, taskId, startTime, endTime, userId, userName)
        } catch (exception: Exception) {
          Logger2.d(TaskTimeDeserializeFailure(data, exception))
        }
      }
      return null
    }

    fun pathToCollection(): QueryBuilder<TaskTime> {
      return newBuilder(TaskTime::class.java).path(COLLECTION_TASK_TIMES)
    }

    fun pathToDocument(entityId: String): Query<TaskTime> {
      return pathToCollection()
          .path(entityId)
          .build()
    }

    fun pathToTaskTimes(taskId: String): Query<TaskTime> {
      return pathToCollection()
          .where(Condition.Equal(FIELD_TASK_ID, taskId))
          .where(Condition.OrderBy(FIELD_START_TIME))
          .build()
    }
  }

  override val entityId: String
    get() = id

  override fun collectionPath(): Query<TaskTime> {
    return pathToCollection().build()
  }

  override fun documentPath(): Query<TaskTime> {
    return pathToDocument(entityId)
  }

  override fun toMap(): Map<String, Any> {
    val map = HashMap<String, Any>()
    map[FIELD_ID] = id
    map[FIELD_TASK_ID] = taskId
    map[FIELD_START_TIME] = startTime
    map[FIELD_END_TIME] = endTime
    // Null user fields are left out of the map rather than stored, and deserializeEntity reads
    // them back as null.
    userId?.also { map[FIELD_USER_ID] = it }
    userName?.also { map[FIELD_USER_NAME] = it }
    return map
  }

  /**
   * Carries only the two times; id, taskId and the user fields are never included here.
   */
  override fun toUpdateMap(): Map<String, Any> {
    val map = HashMap<String, Any>()
    map[FIELD_START_TIME] = startTime
    map[FIELD_END_TIME] = endTime
    return map
  }

  override fun toDiffMap(oldEntity: TaskTime?): Map<String, Any>? {
    val map = HashMap<String, Any>()
    // Destructuring takes the third and fourth components, startTime and endTime, while the new
    // values are reached through this. For old times 100 to 200 and new times 100 to 300, the map
    // holds only endTime mapped to 300.
    oldEntity?.let { (_, _, startTime, endTime) ->
      if (this.startTime != startTime) map[FIELD_START_TIME] = this.startTime
      if (this.endTime != endTime) map[FIELD_END_TIME] = this.endTime
    }
    // Null means no change, both when nothing differs and when oldEntity is null.
    return if (map.isEmpty()) null else map
  }
}
