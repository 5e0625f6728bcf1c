/*
 * Marks a message for Facebook App Events under the given name.
 */
package analytics

open class FacebookEvent
    (
    val name: String,
) :
    PlatformEvent {
    override fun toString() = "FacebookEvent(name='$name')"
}
