/*
 * Fluent builder for Query: where and path return a builder so calls can chain before build.
 */
package app.firestore

import app.firestore.query.Condition

interface QueryBuilder<T> {
    fun where(condition: Condition):QueryBuilder<T>
    fun path(path: String):QueryBuilder<T>
    fun build(): Query<T>
}
