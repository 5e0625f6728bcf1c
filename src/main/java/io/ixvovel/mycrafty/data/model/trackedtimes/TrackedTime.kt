package io.ixvovel.mycrafty.data.model.trackedtimes

import androidx.annotation.Keep
import com.google.firebase.firestore.FieldValue
import app.firestore.Entity
import app.firestore.Query
import app.firestore.QueryBuilder
import io.ixvovel.mycrafty.utils.logging.TrackedTimeDeserializeFailure
import io.ixvovel.mycrafty.utils.logging.Logger
import app.firestore.query.Query.Factory.newBuilder
import app.firestore.query.Condition
import app.files.UuidUtils

/**
 * Tracked Time represents a certain time frame in relation to a project and a user who's working on it.
 */
@Keep
data class TrackedTime(
    val id: String = "",
    val projectId: String = "",
    val creatorId: String = "",
    val creationTime: Long = 0L,
    var startTime: Long = 0L,
    var pauseDuration: Long = 0L,
    var workTypeId: String = "",
    var workTypeName: String = "",
    var state: String = TrackedTime.State.STATE_STOPPED,
    var userId: String = "",
    var userName: String? = null,
    var endTime: Long? = null,
    var pauseStartTime: Long? = null,
    var lastEditedBy: String? = null,
    var groupId: String? = null,
    var companyId: String? = null,
    var comment: String? = null
): Comparable<TrackedTime>, Entity<TrackedTime> {

    /**
     * The state property is a plain String, so it accepts any value; this annotation only groups
     * the four accepted values, and it is kept in source only.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class State {
        companion object {
            /**
             * Running and paused together count as live in pathToAssignedLiveTrackedTimes. Stopped
             * is the constructor default and the state the two stopped queries filter on. Deleted
             * is not used by any query here.
             */
            const val STATE_RUNNING = "running"
            const val STATE_PAUSED = "paused"
            const val STATE_STOPPED = "stopped"
            const val STATE_DELETED = "deleted"
        }
    }

    companion object {
        /**
         * This collection is the root path for every query built in this class, through
         * pathToCollection.
         */
        private const val COLLECTION_TRACKED_TIMES = "dalvoTec"

        /**
         * These keys are shared by deserializeEntity, toMap, toUpdateMap, toDiffMap and the query
         * conditions. Renaming one changes reads, writes and filters together, but documents
         * already stored keep the old key.
         */
        private const val FIELD_ID = "id"
        private const val FIELD_PROJECT_ID = "projectId"
        private const val FIELD_CREATOR_ID = "creatorId"
        private const val FIELD_CREATION_TIME = "creationTime"
        private const val FIELD_START_TIME = "startTime"
        private const val FIELD_PAUSE_DURATION = "pauseDuration"
        private const val FIELD_WORK_TYPE_ID = "workTypeId"
        private const val FIELD_WORK_TYPE_NAME = "workTypeName"
        private const val FIELD_STATE = "state"
        private const val FIELD_USER_ID = "userId"
        private const val FIELD_USER_NAME = "userName"
        private const val FIELD_END_TIME = "endTime"
        private const val FIELD_PAUSE_START_TIME = "pauseStartTime"
        private const val FIELD_LAST_EDITED_BY = "lastEditedBy"
        private const val FIELD_GROUP_ID = "groupId"
        private const val FIELD_COMPANY_ID = "companyId"
        private const val FIELD_COMMENT = "comment"

        /**
         * Each call starts from newBuilder, so callers that add path segments or conditions begin
         * from the bare collection.
         */
        fun pathToCollection(): QueryBuilder<TrackedTime> {
            return newBuilder(TrackedTime::class.java).path(COLLECTION_TRACKED_TIMES)
        }

        /**
         * Appending the id as one more path segment makes the query address a single document
         * instead of the whole collection.
         */
        fun pathToDocument(entityId: String): Query<TrackedTime> {
            return pathToCollection().path(entityId).build()
        }

        /**
         * Both conditions must hold. The assignee is matched on userId only, not creatorId, and
         * live means state is running or paused.
         */
        fun pathToAssignedLiveTrackedTimes(assigneeId: String): Query<TrackedTime> {
            return pathToCollection()
                .where(Condition.Equal(FIELD_USER_ID, assigneeId))
                .where(Condition.In(FIELD_STATE, listOf(State.STATE_RUNNING, State.STATE_PAUSED)))
                .build()
        }

        /**
         * This returns every finished record of one project, whoever it is assigned to.
         */
        fun pathToProjectStoppedTrackedTimes(projectId: String): Query<TrackedTime> {
            return pathToCollection()
                .where(Condition.Equal(FIELD_PROJECT_ID, projectId))
                .where(Condition.Equal(FIELD_STATE, State.STATE_STOPPED))
                .build()
        }

        /**
         * This is the per-user counterpart of pathToProjectStoppedTrackedTimes, again matching on
         * userId rather than creatorId.
         */
        fun pathToAssignedStoppedTrackedTimes(assigneeId: String): Query<TrackedTime> {
            return pathToCollection()
                .where(Condition.Equal(FIELD_USER_ID, assigneeId))
                .where(Condition.Equal(FIELD_STATE, State.STATE_STOPPED))
                .build()
        }

        /**
         * This shortest overload passes null for both endTime and comment to the full overload.
         */
        fun createLiveTracking(
            id: String,
            userId: String,
            projectId: String,
            creatorId: String,
            startTime: Long,
            creationTime: Long,
            pauseDuration: Long,
            workTypeId: String,
            workTypeName: String,
            state: String
        ): TrackedTime {
            return createLiveTracking(
                id,
                userId,
                projectId,
                creatorId,
                startTime,
                creationTime,
                pauseDuration,
                workTypeId,
                workTypeName,
                state,
                null,
                null
            )
        }

        /**
         * Create a new live tracking
         * @return The new [TrackedTime] created
         */
        fun createLiveTracking(
            id: String,
            userId: String,
            projectId: String,
            creatorId: String,
            startTime: Long,
            creationTime: Long,
            pauseDuration: Long,
            workTypeId: String,
            workTypeName: String,
            state: String,
            endTime: Long?
        ): TrackedTime {
            // This passes null for comment only, so the result matches the twelve-argument
            // overload with no comment.
            return createLiveTracking(
                id,
                userId,
                projectId,
                creatorId,
                startTime,
                creationTime,
                pauseDuration,
                workTypeId,
                workTypeName,
                state,
                endTime,
                null
            )
        }

        /**
         * Create a new live tracking
         * @return The new [TrackedTime] created
         */
        fun createLiveTracking(
            id: String,
            userId: String,
            projectId: String,
            creatorId: String,
            startTime: Long,
            creationTime: Long,
            pauseDuration: Long,
            workTypeId: String,
            workTypeName: String,
            state: String,
            endTime: Long?,
            comment: String?
        ) : TrackedTime {
            // Fields not passed (userName, pauseStartTime, lastEditedBy, groupId, companyId) keep
            // their null defaults, even if the caller holds values for them.
            return TrackedTime(
                id = id,
                projectId = projectId,
                creatorId = creatorId,
                creationTime = creationTime,
                startTime = startTime,
                pauseDuration = pauseDuration,
                workTypeId = workTypeId,
                workTypeName = workTypeName,
                state = state,
                userId = userId,
                endTime = endTime,
                comment = comment
            )
        }

        /**
         * copy keeps every other field unchanged, including creatorId, state, times, groupId and
         * comment. Only the identity and the assignee are replaced, so the clone is a new record
         * for another user.
         */
        fun clone(trackedTime: TrackedTime, userId: String, userName: String?): TrackedTime {
            val newId = UuidUtils.generateUUID()

            return trackedTime.copy(
                id = newId,
                userId = userId,
                userName = userName
            )
        }

        /**
         * Required keys are cast to non-null types, so a missing key or a wrong type throws and
         * ends in the catch below. Numbers go through Number, so a stored Long or Double both
         * load; for example, a Double 1.5E12 becomes 1500000000000. Optional keys use nullable
         * casts, so an absent key becomes null.
         */
        fun deserializeEntity(data: Map<String, Any?>?): TrackedTime? {
            return try {
                if (data != null) {
                    TrackedTime(
                        id = data[FIELD_ID] as String,
                        projectId = data[FIELD_PROJECT_ID] as String,
                        creatorId = data[FIELD_CREATOR_ID] as String,
                        creationTime = (data[FIELD_CREATION_TIME] as Number).toLong(),
                        startTime = (data[FIELD_START_TIME] as Number).toLong(),
                        pauseDuration = (data[FIELD_PAUSE_DURATION] as Number).toLong(),
                        workTypeId = data[FIELD_WORK_TYPE_ID] as String,
                        workTypeName = data[FIELD_WORK_TYPE_NAME] as String,
                        state = data[FIELD_STATE] as String,
                        userId = data[FIELD_USER_ID] as String,
                        userName = data[FIELD_USER_NAME] as String?,
                        endTime = (data[FIELD_END_TIME] as Number?)?.toLong(),
                        pauseStartTime = (data[FIELD_PAUSE_START_TIME] as Number?)?.toLong(),
                        lastEditedBy = data[FIELD_LAST_EDITED_BY] as String?,
                        groupId = data[FIELD_GROUP_ID] as String?,
                        companyId = data[FIELD_COMPANY_ID] as String?,
                        comment = data[FIELD_COMMENT] as String?
                    )
                } else {
                    // A null map returns null quietly, without the error log the catch writes.
                    null
                }
            } catch (e: Exception) {
                // The log entry carries both the raw map and the exception, so the bad field can
                // be found from the log.
                Logger.instance.error(TrackedTimeDeserializeFailure(data, e))
                null
            }
        }

        /**
         * This map has only the id and state, for changing state without sending any other field.
         */
        fun stateUpdateMap(id: String, state: String): Map<String, Any> {
            return mapOf(
                FIELD_ID to id,
                FIELD_STATE to state
            )
        }
    }

    override val entityId: String
        get() = id

    /**
     * This only adds to the total; for example, 1000 plus 500 gives 1500. It leaves pauseStartTime
     * and state unchanged, so callers must update those themselves.
     */
    fun addDuration(duration: Long) {
        pauseDuration += duration
    }

    override fun collectionPath(): Query<TrackedTime> {
        return pathToCollection()
            .build()
    }

    override fun documentPath(): Query<TrackedTime> {
        return pathToDocument(entityId)
    }

    /**
     * The check is true when the user either is assigned the record or created it.
     */
    fun isCreatorOrAssignee(userId: String): Boolean {
        return this.userId == userId || this.creatorId == userId
    }

    /**
     * lastEditedBy is not included here.
     */
    override fun toMap(): MutableMap<String, Any> {
        // This is the full map for writing a whole document. The ten required fields are always
        // present, and optional ones are added only when non-null.
        val result = hashMapOf<String, Any>()

        result[FIELD_ID] = id
        result[FIELD_PROJECT_ID] = projectId
        result[FIELD_CREATOR_ID] = creatorId
        result[FIELD_CREATION_TIME] = creationTime
        result[FIELD_START_TIME] = startTime
        result[FIELD_PAUSE_DURATION] = pauseDuration
        result[FIELD_WORK_TYPE_ID] = workTypeId
        result[FIELD_WORK_TYPE_NAME] = workTypeName
        result[FIELD_STATE] = state
        result[FIELD_USER_ID] = userId

        endTime?.let { result[FIELD_END_TIME] = it }
        pauseStartTime?.let { result[FIELD_PAUSE_START_TIME] = it }
        // An empty userName, groupId or comment is left out like null. An empty companyId is still
        // written, because its line checks only for null.
        userName?.let { if (it.isNotEmpty()) { result[FIELD_USER_NAME] = it } }
        groupId?.let { if (it.isNotEmpty()) { result[FIELD_GROUP_ID] = it } }
        companyId?.let { result[FIELD_COMPANY_ID] = it }
        comment?.let { if (it.isNotEmpty()) { result[FIELD_COMMENT] = it } }

        return result
    }

    /**
     * id, projectId, creatorId, creationTime, userId, userName, groupId and companyId are left
     * out, so an update never changes them in the stored document.
     */
    override fun toUpdateMap(): Map<String, Any> {
        val result = hashMapOf<String, Any>()

        result[FIELD_START_TIME] = startTime
        result[FIELD_PAUSE_DURATION] = pauseDuration
        result[FIELD_WORK_TYPE_ID] = workTypeId
        result[FIELD_WORK_TYPE_NAME] = workTypeName
        result[FIELD_STATE] = state
        // A null pauseStartTime sends FieldValue.delete(), so the stored field is removed rather
        // than left with a stale pause start.
        result[FIELD_PAUSE_START_TIME] = pauseStartTime ?: FieldValue.delete()
        // A null endTime is simply left out, so an endTime already stored stays in place.
        endTime?.let { result[FIELD_END_TIME] = it }
        lastEditedBy?.let { result[FIELD_LAST_EDITED_BY] = it }
        // A null or empty comment removes the stored field instead of writing an empty string.
        result[FIELD_COMMENT] = if (comment != null && comment!!.isNotEmpty()) { comment!! } else { FieldValue.delete() }

        return result
    }

    /**
     * The operands are reversed, so sorting puts the latest start first; for example, startTime
     * 200 comes before 100.
     */
    override fun compareTo(other: TrackedTime) = other.startTime.compareTo(startTime)

    /**
     * This sends only fields that differ from oldEntity. A null oldEntity gives null, the same as
     * no change.
     */
    override fun toDiffMap(oldEntity: TrackedTime?): Map<String, Any>? {
        val result = hashMapOf<String, Any>()

        if (oldEntity != null) {
            if (startTime != oldEntity.startTime) {
                result[FIELD_START_TIME] = startTime
            }

            if (pauseDuration != oldEntity.pauseDuration) {
                result[FIELD_PAUSE_DURATION] = pauseDuration
            }

            if (workTypeId != oldEntity.workTypeId) {
                result[FIELD_WORK_TYPE_ID] = workTypeId
            }

            if (workTypeName != oldEntity.workTypeName) {
                result[FIELD_WORK_TYPE_NAME] = workTypeName
            }

            if (state != oldEntity.state) {
                result[FIELD_STATE] = state
            }

            if (pauseStartTime != oldEntity.pauseStartTime) {
                result[FIELD_PAUSE_START_TIME] = pauseStartTime ?: FieldValue.delete()
            }

            // Changing endTime or lastEditedBy back to null is not written, so the old stored
            // value remains. pauseStartTime and comment are instead removed.
            if (endTime != null && endTime != oldEntity.endTime) {
                result[FIELD_END_TIME] = endTime!!
            }

            if (lastEditedBy != null && lastEditedBy != oldEntity.lastEditedBy) {
                result[FIELD_LAST_EDITED_BY] = lastEditedBy!!
            }

            // A change from "a" to "" or to null writes a delete. A change from null to "" also
            // counts as a change and writes a delete.
            if (comment != oldEntity.comment) {
                result[FIELD_COMMENT] = if (comment != null && comment!!.isNotEmpty()) { comment!! } else { FieldValue.delete() }
            }
        }

        // When nothing changed, the method returns null rather than an empty map.
        return if (result.isNotEmpty()) result else null
    }
}
