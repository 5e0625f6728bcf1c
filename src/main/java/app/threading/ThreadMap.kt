package app.threading

/**
 * An immutable map from thread ids to values. Changes return a new map, so a reader holding one
 * map never sees it change.
 */
internal class ThreadMap(private val values: Map<Long, Any?>) {

    /**
     * The value stored for the thread [id], or null.
     */
    fun valueFor(id: Long): Any? = values[id]

    /**
     * True when the thread [id] already holds exactly [value].
     */
    fun hasValue(id: Long, value: Any?): Boolean = values.containsKey(id) && values[id] === value

    /**
     * A copy of this map in which the thread [id] holds [value].
     */
    fun withValue(id: Long, value: Any?): ThreadMap = ThreadMap(values + (id to value))
}

internal val emptyThreadMap = ThreadMap(emptyMap())
