/*
 * Stores one company's settings (status list, work types and working hours) as an Entity whose id
 * is companyId, under the companySettings collection. Write maps only ever carry the work types:
 * toUpdateMap sends them all, while toDiffMap sends them only when they changed. Reads go through
 * deserializeEntity, which passes each nested part to Status, WorkType or WorkingHours. clone
 * builds a deep copy the same way.
 */
package io.ixvovel.mycrafty.data.model.company

import androidx.annotation.Keep
import com.google.firebase.firestore.Exclude
import io.ixvovel.mycrafty.utils.logging.Logger
import app.firestore.Entity
import app.firestore.Query
import app.firestore.QueryBuilder
import io.ixvovel.mycrafty.utils.logging.*
import app.firestore.query.Query.Factory.newBuilder

@Keep
data class CompanySettings(
    val companyId: String = "",
    var status: List<Status> = mutableListOf(),
    var workTypes: List<WorkType>? = null,
    var workingHours: WorkingHours? = null
) : Entity<CompanySettings> {
    /**
     * The entity id is the company id, so a company's settings document sits at
     * companySettings/<companyId>.
     */
    override val entityId: String get() = companyId

    override fun collectionPath(): Query<CompanySettings> = pathToCollection().build()

    override fun documentPath() = pathToDocument(companyId)

    /**
     * status and workingHours never appear in this map. A null or empty workTypes list gives null
     * rather than an empty array.
     */
    override fun toUpdateMap(): Map<String, Any?>? {
        val list = mutableListOf<Map<String, Any>?>()
        workTypes?.forEach { list.add(it.toMap()) }
        return if (list.isEmpty()) null else mapOf(FIELD_WORK_TYPES to list)
    }

    // Work types are only included when they differ from those of oldEntity
    override fun toDiffMap(oldEntity: CompanySettings?): Map<String, Any?>? {
        val list = mutableListOf<Map<String, Any>?>()
        val workTypes = workTypes
        // This uses list equality, which compares WorkType elements with equals. Example: a new
        // empty list against an old [x] differs, so the result is {workTypes: []}. Unlike
        // toUpdateMap, an emptied list is still sent.
        if (workTypes != null && workTypes != oldEntity?.workTypes) {
            workTypes.forEach { list.add(it.toMap()) }
            return mapOf(FIELD_WORK_TYPES to list)
        }
        return if (list.isEmpty()) null else mapOf(FIELD_WORK_TYPES to list)
    }

    @Exclude
    fun getStatusIndex(statusId: String?) =
        status.firstOrNull { it.id == statusId }?.let { status.indexOf(it) } ?: -1

    /**
     * Destructures each Status into its first two components as id and name, so this depends on
     * Status declaring them in that order.
     */
    @Exclude
    fun getStatusName(statusId: String?): String? {
        for ((id, name) in status) {
            if (id == statusId) return name
        }
        return null
    }

    companion object {
        private const val COLLECTION_COMPANY_SETTINGS = "companySettings"
        private const val FIELD_COMPANY_ID = "companyId"
        private const val FIELD_STATUS = "status"
        private const val FIELD_WORK_TYPES = "workTypes"
        private const val FIELD_WORKING_HOURS = "workingHours"

        /**
         * Each nested part is copied by its own clone. companyId is an immutable String and can be
         * shared.
         */
        fun clone(cs: CompanySettings?) = when (cs) {
            null -> null
            else -> CompanySettings(
                cs.companyId,
                Status.clone(cs.status),
                WorkType.clone(cs.workTypes),
                WorkingHours.clone(cs.workingHours)
            )
        }

        /**
         * companyId is cast to a non-null String. A missing or non-string id therefore throws, is
         * logged and yields null, while the other three fields may be absent.
         */
        fun deserializeEntity(data: Map<String, Any>?): CompanySettings? {
            data?.let {
                try {
                    @Suppress("UNCHECKED_CAST")
                    return CompanySettings(
                        it[FIELD_COMPANY_ID] as String,
                        Status.deserializeListOfEntities(it[FIELD_STATUS] as List<Map<String, Any>>?),
                        WorkType.deserializeListOfEntities(it[FIELD_WORK_TYPES] as List<Map<String, Any>>?),
                        WorkingHours.deserializeEntity(it[FIELD_WORKING_HOURS] as Map<String, Any>?)
                    )
                } catch (e: Exception) {
                    Logger.d(CompanySettingsDeserializeFailure(data, e))
                }
            }

            return null
        }

        /**
         * Unlike toUpdateMap, null entries and entries whose toMap returns null are skipped. A
         * list holding only nulls therefore gives null instead of a map.
         */
        fun getListOfWorkTypeUpdateMaps(newEntities: List<WorkType?>?): Map<String, Any?>? {
            val list = mutableListOf<Map<String, Any>>()
            newEntities?.forEach {
                if (it == null) return@forEach
                val map = it.toMap() ?: return@forEach
                list.add(map)
            }
            return if (list.isEmpty()) null else mapOf(FIELD_WORK_TYPES to list)
        }

        /**
         * Every path starts from this builder, so collectionPath, documentPath and pathToDocument
         * all point into the same collection.
         */
        fun pathToCollection(): QueryBuilder<CompanySettings> =
            newBuilder(CompanySettings::class.java).path(COLLECTION_COMPANY_SETTINGS)

        fun pathToDocument(entityId: String): Query<CompanySettings> =
            pathToCollection().path(entityId).build()
    }
}
