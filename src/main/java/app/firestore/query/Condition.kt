/*
 * Query constraints as a closed set of value types: field comparisons, membership and array tests,
 * ordering and a result limit, each holding the field name or count it applies to.
 */
package app.firestore.query

sealed class Condition {

    class Equal(val fieldName: String, val value: Any) : Condition()

    /**
     * Holds several candidate values for one field, unlike the single-value comparisons around it.
     */
    class In(val fieldName: String, val values: List<Any>) : Condition()

    class GreaterThan(val fieldName: String, val value: Any) : Condition()

    class GreaterThanOrEqual(val fieldName: String, val value: Any) : Condition()

    class LessThan(val fieldName: String, val value: Any) : Condition()

    class ArrayContains(val fieldName: String, val value: Any) : Condition()

    class Sort protected constructor() : Condition() {
        var fieldName: String? = null
            private set
    }

    class OrderBy(val fieldName: String) : Condition()

    class Limit(val count: Long) : Condition()
}
