/*
 * Models a kind of work with an id, a name, a soft-delete flag and an editable flag, stored as a
 * map through toMap and read back from a list of such maps. Each new instance gets a fresh id from
 * generateUUID, so createWorkType only needs a name.
 */
package io.ixvovel.mycrafty.data.model.company

import androidx.annotation.Keep
import app.firestore.MapConvertible
import app.files.UuidUtils.generateUUID
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2
import io.ixvovel.mycrafty.utils.logging.*

@Keep
data class WorkType(
    val id: String = generateUUID(),
    val name: String = "",
    var deleted: Boolean = false,
    val editable: Boolean = true,
) : MapConvertible {

    override fun toMap(): Map<String, Any> = mapOf(
        Pair(FIELD_ID, id),
        Pair(FIELD_NAME, name),
        Pair(FIELD_DELETED, deleted),
        Pair(FIELD_EDITABLE, editable),
    )

    companion object {
        private const val FIELD_NAME = "name"
        private const val FIELD_DELETED = "deleted"
        private const val FIELD_EDITABLE = "editable"
        private const val FIELD_ID = "id"

        // Unlike Status.clone, a null list stays null here.
        fun clone(wtList: List<WorkType>?): List<WorkType>? = wtList?.map { it.copy() }?.toList()

        fun createWorkType(name: String): WorkType {
            return WorkType(
                name = name
            )
        }

        // A map is read only if all four keys hold values of the expected types; otherwise it is
        // logged and skipped.
        fun deserializeListOfEntities(data: List<Map<String, Any>?>?): List<WorkType>? {
            val wt = ArrayList<WorkType>()
            data?.forEach { item ->
                if (item != null) {
                    try {
                        wt.add(
                            WorkType(
                                item[FIELD_ID] as String,
                                item[FIELD_NAME] as String,
                                item[FIELD_DELETED] as Boolean,
                                item[FIELD_EDITABLE] as Boolean
                            )
                        )
                    } catch (exception: Exception) {
                        Logger2.d(WorkTypeDeserializeFailure(item, exception))
                    }
                }
            }
            // Returns null instead of an empty list when nothing was read, whether the input was
            // null or empty or every item failed.
            return if (wt.isEmpty()) null else wt
        }
    }
}
