package app.state

/**
 * Decides whether a newly set value counts as a change, and how two conflicting values may be
 * combined.
 */
interface MutationPolicy<T> {

    /**
     * Return true if [first] and [second] are equivalent.
     */
    fun equivalent(first: T, second: T): Boolean

    /**
     * Returns a value that merges [current] and [applied], or null if they cannot be merged.
     * By default nothing is merged.
     *
     * @param previous  The value before both [current] and [applied] were set.
     * @param current The value that was just set.
     * @param applied The value that is being applied.
     */
    fun merge(previous: T, current: T, applied: T): T? = null
}
