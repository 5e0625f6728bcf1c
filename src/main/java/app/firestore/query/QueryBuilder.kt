package app.firestore.query

/**
 * where() and path() return a builder with its own copies of the lists, so earlier builders from
 * the same chain and queries already built are left unchanged.
 */
internal class QueryBuilder<T>(private val paths: MutableList<String>, private val conditions: MutableList<Condition>, private val entityClass: Class<T>) : app.firestore.QueryBuilder<T> {

    override fun where(condition: Condition): app.firestore.QueryBuilder<T> {
        return QueryBuilder(paths, conditions.toMutableList().apply { add(condition) }, entityClass)
    }

    override fun path(path: String): app.firestore.QueryBuilder<T> {
        return QueryBuilder(paths.toMutableList().apply { add(path) }, conditions, entityClass)
    }

    /**
     * For example, path("users") then path("u1") yields "users/u1".
     */
    override fun build(): app.firestore.Query<T> =
            Query(paths.joinToString("/"), conditions, entityClass)
}
