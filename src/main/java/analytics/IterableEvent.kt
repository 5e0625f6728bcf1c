/*
 * Marks a message for Iterable, sent only when iterableEnabled is set.
 */
package analytics

open class IterableEvent
    (
    val name: String,
) :
    PlatformEvent {
    override fun toString() = "IterableEvent(name='$name')"
}
