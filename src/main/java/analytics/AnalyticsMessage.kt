/*
 * Collects the platform events one report goes to, plus one parameter Bundle that every platform
 * receives.
 */
package analytics

import android.os.Bundle

open class AnalyticsMessage {
    private val events: MutableList<PlatformEvent> = mutableListOf()
    val bundle: Bundle = Bundle()

    val platforms: List<PlatformEvent>
        get() = events

    fun addPlatformEvent(event: PlatformEvent) {
        events.add(event)
    }

    fun putParameter(
        name: String,
        value: Any,
    ) {
        // Stores only String, Boolean and Int values, and silently drops other types; a repeated
        // name overwrites the earlier value.
        when (value) {
            is String -> bundle.putString(name, value)
            is Boolean -> bundle.putBoolean(name, value)
            is Int -> bundle.putInt(name, value)
        }
    }

    override fun toString() = "Message(platforms=$events, parameters=$bundle)"
}
