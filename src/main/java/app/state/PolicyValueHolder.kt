package app.state

/**
 * Creates a [MutableValueHolder] that keeps its current value when [policy] finds the new one
 * equivalent.
 */
internal fun <T> createState(startValue: T, policy: MutationPolicy<T>): MutableValueHolder<T> =
    PolicyValueHolder(startValue, policy)

private class PolicyValueHolder<T>(
    private var current: T,
    private val policy: MutationPolicy<T>
) : MutableValueHolder<T> {

    override var value: T
        get() = current
        set(newValue) {
            if (!policy.equivalent(current, newValue)) {
                current = newValue
            }
        }

    override fun toString(): String = "MutableValueHolder(value=$current)"
}
