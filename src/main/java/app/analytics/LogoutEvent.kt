package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when the user logs-out.
 */
class LogoutEvent : AnalyticsMessage() {

    /**
     * No parameters are attached; only the two event names are registered.
     */
    init {
        addPlatformEvent(FirebaseEvent("logout_logout_succeeded"))
        addPlatformEvent(IterableEvent("auth_logout_executed"))
    }
}
