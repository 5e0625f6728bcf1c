package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when user clicks on the close button in templates-hint.
 */
class TemplatesHintCloseEvent : AnalyticsMessage() {

    /**
     * No parameters are attached; only the per-platform event names are registered.
     */
    init {
        addPlatformEvent(FirebaseEvent("filesSection_templates_hint_close"))
        addPlatformEvent(IterableEvent("templates_hint_closed"))
    }
}
