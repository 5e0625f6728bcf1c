/*
 * Counts two values as equivalent whenever Kotlin's == finds them equal.
 */
package app.state

internal object StructuralEqualityPolicy : MutationPolicy<Any?> {
    override fun equivalent(first: Any?, second: Any?): Boolean = first == second

    override fun toString(): String = "StructuralEqualityPolicy"
}
