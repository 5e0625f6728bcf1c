/*
 * Lets a type expose itself as a field map, where the default null means there is no map.
 */
package app.firestore

interface MapConvertible {
    fun toMap():Map<String, Any?>? = null
}
