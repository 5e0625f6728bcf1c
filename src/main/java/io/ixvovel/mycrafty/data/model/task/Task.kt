/*
 * Task is a task record that moves to and from a Firestore document store through the Entity
 * interface it implements. toMap writes a full document, toUpdateMap writes a replacement that
 * clears null fields, and toDiffMap writes only the fields that differ from an older copy. The
 * companion builds queries on the "tasks" collection and a small map for done-state changes.
 * deserializeEntity turns a raw map back into a Task, and it logs and returns null when any field
 * is malformed. nextDeadline turns the repeat rule into the next deadline in epoch seconds.
 */
package io.ixvovel.mycrafty.data.model.task

import androidx.annotation.IntDef
import androidx.annotation.Keep
import app.firestore.Entity
import app.firestore.Query
import app.firestore.QueryBuilder
import app.firestore.query.Condition
import app.firestore.query.Query.Factory.newBuilder
import com.google.firebase.database.Exclude
import com.google.firebase.firestore.FieldValue
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.utils.logging.*
import java.time.Instant
import java.time.ZoneId
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 */
@Keep
data class Task(
    var id: String = "",
    var title: String = "",
    var creatorId: String = "",
    var projectId: String = "",
    var description: String? = null,
    var assigneeId: String? = null,
    var assignee: String? = null,
    var lastChangeByUser: String? = null,
    var repeatType: RepeatType? = null,
    var done: Boolean? = false,
    var deadlineTimestamp: Long? = null,
    var createdTimestamp: Long? = null,
    var repeatTimestamp: Long? = null
) : Entity<Task> {
    override val entityId: String
        get() = id

    /**
     * Each key equals its constant's name, but serialization and deserialization use name and
     * valueOf, not key.
     */
    enum class RepeatType(val key: String) {
        NEVER("NEVER"),
        DAILY("DAILY"),
        WEEKLY("WEEKLY"),
        BIWEEKLY("BIWEEKLY"),
        MONTHLY("MONTHLY"),
        YEARLY("YEARLY");

        companion object {
            /**
             * Matches exact, case-sensitive names, so a true result means valueOf will not throw
             * for that string.
             */
            fun contains(test: String): Boolean = values().any { value -> value.name == test }
        }

        /**
         * Returns a string resource id rather than text, so callers must resolve it through a
         * Context or Resources.
         */
        val localizedText: Int
            get() = when (this) {
                NEVER -> R.string.fragment_task_repeat_never
                DAILY -> R.string.fragment_task_repeat_daily
                WEEKLY -> R.string.fragment_task_repeat_weekly
                BIWEEKLY -> R.string.fragment_task_repeat_biweekly
                MONTHLY -> R.string.fragment_task_repeat_monthly
                YEARLY -> R.string.fragment_task_repeat_yearly
            }
    }

    /**
     * Source-retention IntDef annotations only let lint check int arguments and leave nothing at
     * runtime. The three groups use the separate ranges 0–1, 10–13 and 20–21.
     */
    @IntDef(TaskFilter.FILTER_OPEN, TaskFilter.FILTER_DONE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class TaskFilter {
        companion object {
            const val FILTER_OPEN = 1
            const val FILTER_DONE = 0
        }
    }

    @IntDef(
        TaskSortType.SORT_DATE,
        TaskSortType.SORT_TITLE,
        TaskSortType.SORT_ASSIGNEE,
        TaskSortType.SORT_PROJECT
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class TaskSortType {
        companion object {
            const val SORT_TITLE = 10
            const val SORT_ASSIGNEE = 11
            const val SORT_PROJECT = 12
            const val SORT_DATE = 13
        }
    }

    @IntDef(TaskOrderType.ORDER_ASCENDING, TaskOrderType.ORDER_DESCENDING)
    @Retention(AnnotationRetention.SOURCE)
    annotation class TaskOrderType {
        companion object {
            const val ORDER_ASCENDING = 20
            const val ORDER_DESCENDING = 21
        }
    }

    /**
     * Path generation
     */
    override fun collectionPath(): Query<Task> = pathToCollection().build()

    /**
     * Builds the query for tasks/<id> from the current id.
     */
    override fun documentPath(): Query<Task> = pathToDocument(entityId)

    /**
     * Serialization
     */
    override fun toMap(): Map<String, Any?> {
        // The four required fields are always written, while optional fields are added only when
        // non-null, so a null leaves the key absent instead of storing null.
        val result = HashMap<String, Any?>()
        result["id"] = id
        result["title"] = title
        result["creatorId"] = creatorId
        result["projectId"] = projectId
        description?.let { result["description"] = description }
        assigneeId?.let { result["assigneeId"] = it }
        assignee?.let { result["assignee"] = it }
        lastChangeByUser?.let { result["lastChangeByUser"] = it }
        // The enum is stored as its name, which is the form deserializeEntity expects.
        repeatType?.let { result["repeatType"] = repeatType!!.name }
        done?.let { result["done"] = it }
        deadlineTimestamp?.let { result["deadlineTimestamp"] = deadlineTimestamp!! }
        createdTimestamp?.let { result["createdTimestamp"] = createdTimestamp!! }
        repeatTimestamp?.let { result["repeatTimestamp"] = repeatTimestamp!! }
        return result
    }

    /**
     * The id, creatorId and projectId are left out, so an update built here never changes them.
     * Every nullable field is either set or given FieldValue.delete(), which removes that field
     * from the stored document; for example, a null assigneeId clears a previously stored
     * assignee.
     */
    override fun toUpdateMap(): MutableMap<String, Any> {
        val result = HashMap<String, Any>()
        result["title"] = title
        result["description"] = description ?: FieldValue.delete()
        result["assigneeId"] = assigneeId ?: FieldValue.delete()
        result["assignee"] = assignee ?: FieldValue.delete()
        result["lastChangeByUser"] = lastChangeByUser ?: FieldValue.delete()
        result["repeatType"] = repeatType?.name ?: FieldValue.delete()
        result["done"] = done ?: FieldValue.delete()
        result["deadlineTimestamp"] = deadlineTimestamp ?: FieldValue.delete()
        result["createdTimestamp"] = createdTimestamp ?: FieldValue.delete()
        result["repeatTimestamp"] = repeatTimestamp ?: FieldValue.delete()
        return result
    }

    /**
     * Compares the fields that toUpdateMap writes and emits only those that differ. For example,
     * if only the title changed, the result is {"title": newTitle}, and a field changed to null
     * maps to the delete sentinel.
     */
    override fun toDiffMap(oldEntity: Task?): MutableMap<String, Any>? {
        val result = HashMap<String, Any>()
        oldEntity?.let {
            if (title != oldEntity.title) result["title"] = title
            if (description != oldEntity.description) result["description"] = description ?: FieldValue.delete()
            if (assigneeId != oldEntity.assigneeId) result["assigneeId"] = assigneeId ?: FieldValue.delete()
            if (assignee != oldEntity.assignee) result["assignee"] = assignee ?: FieldValue.delete()
            if (lastChangeByUser != oldEntity.lastChangeByUser) result["lastChangeByUser"] = lastChangeByUser ?: FieldValue.delete()
            if (repeatType != oldEntity.repeatType) result["repeatType"] = repeatType?.name ?: FieldValue.delete()
            if (done != oldEntity.done) result["done"] = done ?: FieldValue.delete()
            if (deadlineTimestamp != oldEntity.deadlineTimestamp) result["deadlineTimestamp"] = deadlineTimestamp ?: FieldValue.delete()
            if (createdTimestamp != oldEntity.createdTimestamp) result["createdTimestamp"] = createdTimestamp ?: FieldValue.delete()
            if (repeatTimestamp != oldEntity.repeatTimestamp) result["repeatTimestamp"] = repeatTimestamp ?: FieldValue.delete()
        }
        // A null oldEntity or an unchanged task both give an empty map here, so callers receive
        // null and can skip the write.
        return if (result.isEmpty()) null else result
    }

    /**
     * Business logic
     */
    @get:Exclude
    val isDone: Boolean
        get() = done == true

    /**
     * This derived value is marked Exclude so that it is not treated as a stored field.
     */
    @get:Exclude
    val nextDeadline: Long
        get() {
            // deadlineTimestamp holds epoch seconds. Without one, the current time in seconds is
            // the base, and it is converted to local date-time in the system zone so that days and
            // months follow the calendar.
            val timestamp = Instant.ofEpochSecond(deadlineTimestamp ?: (System.currentTimeMillis() / 1000))
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime()
            // For example, a monthly deadline on 31 January becomes the last day of February,
            // because plusMonths clamps to the month's length.
            return when (repeatType) {
                // The result is converted back through the system zone, so a daylight-saving shift
                // keeps the same wall-clock time rather than exactly 24 hours.
                RepeatType.DAILY -> timestamp.plusDays(1).atZone(ZoneId.systemDefault()).toEpochSecond()
                RepeatType.WEEKLY -> timestamp.plusWeeks(1).atZone(ZoneId.systemDefault()).toEpochSecond()
                RepeatType.BIWEEKLY -> timestamp.plusWeeks(2).atZone(ZoneId.systemDefault()).toEpochSecond()
                RepeatType.MONTHLY -> timestamp.plusMonths(1).atZone(ZoneId.systemDefault()).toEpochSecond()
                RepeatType.YEARLY -> timestamp.plusYears(1).atZone(ZoneId.systemDefault()).toEpochSecond()
                else -> 0L
            }
        }

    companion object {
        /**
         * These constants name the collection and the document keys used elsewhere as string
         * literals.
         */
        private const val COLLECTION_TASKS = "tasks"
        private const val FIELD_ASSIGNEE = "assignee"
        private const val FIELD_ASSIGNEE_ID = "assigneeId"
        private const val FIELD_CREATED_TIME_STAMP = "createdTimestamp"
        private const val FIELD_CREATOR_ID = "creatorId"
        private const val FIELD_DEADLINE_TIME_STAMP = "deadlineTimestamp"
        private const val FIELD_DESCRIPTION = "description"
        private const val FIELD_DONE = "done"
        private const val FIELD_ID = "id"
        private const val FIELD_LAST_CHANGE_BY_USER = "lastChangeByUser"
        private const val FIELD_PROJECT_ID = "projectId"
        private const val FIELD_REPEAT_TIME_STAMP = "repeatTimestamp"
        private const val FIELD_REPEAT_TYPE = "repeatType"
        private const val FIELD_TITLE = "title"

        /**
         * Path generation
         */
        fun pathToCollection(): QueryBuilder<Task> = newBuilder(Task::class.java)
            .path(COLLECTION_TASKS)

        /**
         * Appends the id as a document segment below the tasks collection.
         */
        fun pathToDocument(entityId: String): Query<Task> = pathToCollection()
            .path(entityId)
            .build()

        /**
         * Both equality conditions apply together, returning a project's tasks whose done flag
         * matches.
         */
        fun pathToProjectTasks(projectId: String, done: Boolean): Query<Task> = pathToCollection()
            .where(Condition.Equal("projectId", projectId))
            .where(Condition.Equal("done", done))
            .build()

        /**
         * Selects by assigneeId rather than creatorId, so it returns the tasks assigned to the
         * user.
         */
        fun pathToUserTasks(userId: String, done: Boolean): Query<Task> = pathToCollection()
            .where(Condition.Equal("assigneeId", userId))
            .where(Condition.Equal("done", done))
            .build()

        /**
         * Produces a partial map for marking a task done or open. The deadline is included only
         * when given, so a null leaves the stored deadline untouched.
         */
        fun updateStateMap(
            taskId: String,
            done: Boolean,
            userId: String,
            deadline: Long?
        ): MutableMap<String, Any> {
            // The capacity of 4 matches the most entries this map can hold.
            val result = HashMap<String, Any>(4)
            result["id"] = taskId
            result["done"] = done
            result["lastChangeByUser"] = userId
            deadline?.let { result["deadlineTimestamp"] = deadline }
            return result
        }

        /**
         * Deserialization
         */
        fun deserializeEntity(data: Map<String, Any?>?): Task? {
            // Null input returns null without logging.
            if (data != null) {
                try {
                    // The four required keys are cast to non-null String, so a missing or
                    // non-string value throws and is caught below.
                    val id = data["id"] as String
                    val title = data["title"] as String
                    val creator = data["creatorId"] as String
                    val project = data["projectId"] as String
                    val description = data["description"] as String?
                    val assigneeId = data["assigneeId"] as String?
                    val assignee = data["assignee"] as String?
                    val lastChangeByUser = data["lastChangeByUser"] as String?
                    val repeatType = (data["repeatType"] as String?)?.let { RepeatType.valueOf(it) }
                    // The done value must be a Boolean or absent, so any other type fails the
                    // whole task.
                    val done = data["done"] as Boolean?
                    val deadlineTimestamp = (data["deadlineTimestamp"] as Number?)?.toLong()
                    // Casting to Number accepts both integer and floating values, and toLong
                    // truncates fractions, so 1.7E9 becomes 1700000000.
                    val createdTimestamp = (data["createdTimestamp"] as Number?)?.toLong()
                    val repeatTimestamp = (data["repeatTimestamp"] as Number?)?.toLong()
                    // Arguments are positional and must stay in the constructor's parameter order.
                    return Task(
                        id,
                        title,
                        creator,
                        project,
                        description,
                        assigneeId,
                        assignee,
                        lastChangeByUser,
                        repeatType,
                        done,
                        deadlineTimestamp,
                        createdTimestamp,
                        repeatTimestamp
                    )
                } catch (e: Exception) {
                    // Any failure, including an unknown repeatType name from valueOf, is logged
                    // with the raw data before falling through to return null.
                    Logger2.d(TaskDeserializeFailure(data, e))
                }
            }
            return null
        }
    }
}
