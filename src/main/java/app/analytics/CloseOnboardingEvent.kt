package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when user closes onboarding
 */
class CloseOnboardingEvent : AnalyticsMessage() {

    /**
     * Carries no parameters; only the two platform event names are registered.
     */
    init {
        addPlatformEvent(FirebaseEvent("files_onboarding_close"))
        addPlatformEvent(IterableEvent("files_onboarding_closed"))
    }

}
