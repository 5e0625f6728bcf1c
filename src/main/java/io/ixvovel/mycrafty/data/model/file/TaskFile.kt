/*
 * Maps a task's file record to and from a Firestore document in the taskFiles collection. toMap
 * builds the full document, toUpdateMap builds only the fields that change on edit, and
 * deserializeEntity rebuilds an instance from a stored map. When any field has the wrong type,
 * deserializeEntity logs the failure and returns null. The companion's path helpers build the
 * queries returned by collectionPath and documentPath, and pathToTaskFiles filters the same
 * collection by taskId.
 */
package io.ixvovel.mycrafty.data.model.file

import androidx.annotation.Keep
import com.google.firebase.firestore.FieldValue
import app.firestore.Query
import app.firestore.QueryBuilder
import io.ixvovel.mycrafty.utils.logging.TaskFileDeserializeFailure
import io.ixvovel.mycrafty.utils.logging.Logger
import app.firestore.query.Condition
import app.firestore.query.Query.Factory.newBuilder

/**
 * Timestamps are whole seconds, so a creation at 12_345_678 ms stores 12345. lastModifiedTimestamp
 * defaults to that same value.
 */
@Keep
data class TaskFile(
      val id: String = "",
      val projectId: String = "",
      val taskId: String = "",
      val size: Long = 0,
      val type: String = "DOCUMENT",
      val creationTimestamp: Long = System.currentTimeMillis() / 1000,
      val lastModifiedTimestamp: Long = creationTimestamp,
      val creatorId: String? = null,
      val name: String? = null) : BaseFile<TaskFile>() {

  override fun collectionPath() = pathToCollection().build()

  override fun documentPath() = pathToDocument(entityId)

  override val entityId get() = id

  override fun toMap(): Map<String, Any> {
    return hashMapOf<String, Any>(
          FIELD_ID to id,
          FIELD_PROJECT_ID to projectId,
          FIELD_TASK_ID to taskId,
          FIELD_SIZE to size,
          FIELD_TYPE to type,
          FIELD_CREATION_TIMESTAMP to creationTimestamp,
          FIELD_LAST_MODIFIED_TIMESTAMP to lastModifiedTimestamp).apply {
      // The map's values are typed Any and cannot hold null, so a null optional field is left out
      // rather than stored as null.
      if (creatorId != null) {
        put(FIELD_CREATOR_ID, creatorId)
      }
      if (name != null) {
        put(FIELD_NAME, name)
      }
    }
  }

  // A missing name removes the field from the stored document
  override fun toUpdateMap(): Map<String, Any> {
    // Only size, name and lastModifiedTimestamp are included. Id, project, task, type, creation
    // time and creator do not appear in this map.
    return hashMapOf<String, Any>(
          FIELD_SIZE to size,
          FIELD_NAME to (name ?: FieldValue.delete()),
          FIELD_LAST_MODIFIED_TIMESTAMP to lastModifiedTimestamp)
  }

  companion object {

    private const val COLLECTION_TASK_FILES = "taskFiles"
    private const val FIELD_ID = "id"
    private const val FIELD_PROJECT_ID = "projectId"
    private const val FIELD_TASK_ID = "taskId"
    private const val FIELD_SIZE = "size"
    private const val FIELD_TYPE = "type"
    private const val FIELD_CREATION_TIMESTAMP = "creationTimestamp"
    private const val FIELD_LAST_MODIFIED_TIMESTAMP = "lastModifiedTimestamp"
    private const val FIELD_CREATOR_ID = "creatorId"
    private const val FIELD_NAME = "name"

    fun deserializeEntity(data: Map<String, Any>?): TaskFile? {
      data ?: return null

      return try {
        // Arguments are positional and must follow the constructor order. A missing required key
        // makes a cast such as null as String throw, which lands in the catch. Numbers go through
        // Number so any subtype is accepted; for example, a Double 12.0 becomes 12L.
        TaskFile(
              data[FIELD_ID] as String,
              data[FIELD_PROJECT_ID] as String,
              data[FIELD_TASK_ID] as String,
              (data[FIELD_SIZE] as Number).toLong(),
              data[FIELD_TYPE] as String,
              (data[FIELD_CREATION_TIMESTAMP] as Number).toLong(),
              (data[FIELD_LAST_MODIFIED_TIMESTAMP] as Number).toLong(),
              data[FIELD_CREATOR_ID] as String?,
              data[FIELD_NAME] as String?)
      }
      catch (e: Exception) {
        // The failure is logged with the raw map and the exception, and the result is null, the
        // same as for null input.
        Logger.d(TaskFileDeserializeFailure(data, e))
        null
      }
    }

    fun pathToCollection(): QueryBuilder<TaskFile> {
      return newBuilder(TaskFile::class.java)
            .path(COLLECTION_TASK_FILES)
    }

    fun pathToDocument(entityId: String): Query<TaskFile> {
      return pathToCollection()
            .path(entityId)
            .build()
    }

    /**
     * Selects every file whose taskId equals the given value.
     */
    fun pathToTaskFiles(taskId: String): Query<TaskFile> {
      return pathToCollection()
            .where(Condition.Equal(FIELD_TASK_ID, taskId))
            .build()
    }

    /**
     * Builds a single-field rename map that, unlike toUpdateMap, carries neither size nor
     * lastModifiedTimestamp.
     */
    fun toNameUpdateMap(name: String) = mapOf<String, Any>(
          FIELD_NAME to name
    )
  }
}
