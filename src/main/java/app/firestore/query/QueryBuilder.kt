package app.firestore.query

/**
 * where() and path() add to the shared lists, so every earlier builder from the same chain sees
 * the addition.
 */
internal class QueryBuilder<T>(private val paths: MutableList<String>, private val conditions: MutableList<Condition>, private val entityClass: Class<T>) : app.firestore.QueryBuilder<T> {

    override fun where(condition: Condition): app.firestore.QueryBuilder<T> {
        return QueryBuilder(paths, conditions.apply { add(condition) }, entityClass)
    }

    override fun path(path: String): app.firestore.QueryBuilder<T> {
        return QueryBuilder(paths.apply { add(path) }, conditions, entityClass)
    }

    /**
     * For example, path("users") then path("u1") yields "users/u1".
     */
    override fun build(): app.firestore.Query<T> =
            Query(paths.joinToString("/"), conditions, entityClass)
}
