/*
 * Supplies an iterable of nullable groups together with an emptiness flag.
 */
package compose.groups

interface CompositionGroups {
    fun getCompositionGroups(): Iterable<Any?>
    val isEmpty: Boolean
}
