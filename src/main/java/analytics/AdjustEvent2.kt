package analytics

/**
 * toString prints AdjustEvent, not the class name, in log lines.
 */
open class AdjustEvent2
    (
    val name: String,
) :
    PlatformEvent {
    override fun toString() = "AdjustEvent(name='$name')"
}
