/*
 * Represents a named status as an id and name pair, written out by toMap and read back by
 * deserializeListOfEntities under the same two keys.
 */
package io.ixvovel.mycrafty.data.model.company

import androidx.annotation.Keep
import app.firestore.MapConvertible
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2
import io.ixvovel.mycrafty.utils.logging.*

@Keep
data class Status(
    val id: String = "",
    val name: String = ""
) : MapConvertible {

    override fun toMap(): Map<String, Any> = mapOf(
        Pair(FIELD_ID, id),
        Pair(FIELD_NAME, name)
    )

    companion object {
        private const val FIELD_NAME = "name"
        private const val FIELD_ID = "id"

        // A null list gives an empty list rather than null, and each element is copied with
        // copy().
        fun clone(statusList: List<Status>?): List<Status> =
            statusList?.map { it.copy() }?.toList() ?: ArrayList()

        fun deserializeListOfEntities(data: List<Map<String, Any>?>?): List<Status> {
            val stateList = ArrayList<Status>()
            data?.forEach { item ->
                if (item != null) {
                    // If an item's id or name is missing or not a String, the cast throws, so that
                    // item is logged and skipped while the rest are still read; the result is
                    // empty, never null, if none succeed.
                    try {
                        stateList.add(
                            Status(
                                item[FIELD_ID] as String,
                                item[FIELD_NAME] as String
                            )
                        )
                    } catch (exception: Exception) {
                        Logger2.d(
                            StatusDeserializeFailure(
                                item,
                                exception
                            )
                        )
                    }
                }
            }
            return stateList
        }
    }
}
