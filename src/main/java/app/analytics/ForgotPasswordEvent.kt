package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when the user clicked on 'forgot password'.
 */
class ForgotPasswordEvent : AnalyticsMessage() {

    /**
     * Carries no parameters; just one event name per platform is registered.
     */
    init {
        addPlatformEvent(FirebaseEvent("login_forgottenPasswordButton_click"))
        addPlatformEvent(IterableEvent("auth_passwordreset_requested"))
    }
}
