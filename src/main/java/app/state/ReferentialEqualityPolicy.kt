package app.state

/**
 * Only the same instance counts as unchanged; an equal copy is a change.
 */
internal object ReferentialEqualityPolicy : MutationPolicy<Any?> {
    override fun equivalent(first: Any?, second: Any?): Boolean = first === second

    override fun toString(): String = "ReferentialEqualityPolicy"
}
