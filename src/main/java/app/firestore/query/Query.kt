/*
 * An immutable query made of a slash-joined path, ordered conditions and the entity class; Factory
 * starts builders with empty lists.
 */
package app.firestore.query

internal class Query<T>(override val path: String, override val conditions: List<Condition>, private val entityClass: Class<T>) : app.firestore.Query<T> {

    override val clazz: Class<T>
        get() = entityClass

    companion object Factory {

        fun <T> newBuilder(clazz: Class<T>): QueryBuilder<T> = QueryBuilder(mutableListOf(), mutableListOf(), clazz)

        /**
         * The reified type parameter supplies the class, so callers write query<Foo>() instead of
         * passing Foo::class.java.
         */
        inline fun <reified T> query(): QueryBuilder<T> = newBuilder(T::class.java)
    }
}
