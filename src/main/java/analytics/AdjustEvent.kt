package analytics

/**
 * toString prints the name, as AdjustEvent(name=...), in log lines.
 */
open class AdjustEvent
    (
    val name: String,
) :
    PlatformEvent {
    override fun toString() = "AdjustEvent(name='$name')"
}
