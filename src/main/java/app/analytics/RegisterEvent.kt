package app.analytics

import analytics.AdjustEvent
import analytics.AnalyticsMessage
import analytics.FacebookEvent
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event represents a registration.
 * @param provider The provider of the login
 * @param tracker The tracker, added only if present
 * @param campaign The campaign, added only if present
 */
class RegisterEvent(
    provider: String, tracker: String?, campaign: String?
) : AnalyticsMessage() {

    /**
     * Unlike the other events, this one is also registered for Facebook and Adjust.
     */
    init {
        addPlatformEvent(FirebaseEvent("register_register_pool"))
        addPlatformEvent(FacebookEvent("auth_register_executed"))
        addPlatformEvent(AdjustEvent("ADJUST_EVENT_TOKEN"))
        addPlatformEvent(IterableEvent("auth_register_executed"))

        putParameter("provider", provider)
        // A null tracker or campaign leaves its key out entirely rather than sending an empty
        // value.
        tracker?.let { putParameter("tracker", tracker) }
        campaign?.let { putParameter("campaign", campaign) }
    }
}
