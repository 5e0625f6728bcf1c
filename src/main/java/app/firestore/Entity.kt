/*
 * Defines what an entity supplies to the Firestore repository: optional collection and document
 * queries, an id, and field maps for writes. toDiffMap falls back to toUpdateMap unless
 * overridden, and the helpers build per-field diff values, where FieldValue.delete() removes a
 * field that was cleared.
 */
package app.firestore

import com.google.firebase.firestore.FieldValue

interface Entity<T> : MapConvertible {
    fun collectionPath(): Query<T>? = null
    fun documentPath(): Query<T>? = null
    val entityId: String get() = ""
    fun toDiffMap(oldEntity: T?): Map<String, Any?>? = toUpdateMap()
    fun toUpdateMap():Map<String, Any?>? = null

    /**
     * Example: new null with old "a" gives FieldValue.delete(), while "a" with "a" gives null,
     * which means leave the field out.
     */
    fun notEqualDeletableValueOrNull(newValue:Any?, oldValue:Any?):Any? = if (newValue!=oldValue) {
        if (newValue==null) FieldValue.delete() else newValue
    } else null

    /**
     * Unlike notEqualDeletableValueOrNull, a cleared value also yields null, so it cannot be told apart from
     * unchanged.
     */
    fun notEqualValueOrNull(newValue:Any?, oldValue:Any?):Any? = if (newValue==oldValue) null else newValue

    fun notNullOrEmptyValueElseDelete(newValue: String?):Any = if (newValue.isNullOrEmpty())FieldValue.delete() else newValue

}
