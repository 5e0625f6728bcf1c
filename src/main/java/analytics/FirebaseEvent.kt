/*
 * Marks a message for Firebase Analytics under the given name.
 */
package analytics

open class FirebaseEvent
    (
    val name: String,
) :
    PlatformEvent {
    override fun toString() = "FirebaseEvent(name='$name')"
}
