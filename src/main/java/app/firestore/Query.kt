/*
 * Describes a typed read target: a path, its filter conditions and the class that results map
 * into.
 */
package app.firestore

import app.firestore.query.Condition

interface Query<T> {
    val path: String
    val conditions: List<Condition>
    val clazz: Class<T>
}
