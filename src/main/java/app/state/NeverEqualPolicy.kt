package app.state

/**
 * No two values are equivalent, so every set counts as a change.
 */
internal object NeverEqualPolicy : MutationPolicy<Any?> {
    override fun equivalent(first: Any?, second: Any?): Boolean = false

    override fun toString(): String = "NeverEqualPolicy"
}
