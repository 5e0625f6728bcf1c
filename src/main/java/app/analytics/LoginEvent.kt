package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when the user logs-in.
 * @param provider How the user logged in.
 */
class LoginEvent(provider: String) : AnalyticsMessage() {

    /**
     * The provider string is attached as given under the key provider.
     */
    init {
        addPlatformEvent(FirebaseEvent("login_loginButton_click"))
        addPlatformEvent(IterableEvent("auth_login_executed"))

        putParameter("provider", provider)
    }
}
