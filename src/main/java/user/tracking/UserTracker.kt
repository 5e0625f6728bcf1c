/*
 * Receives user update events, logouts and an optional email value.
 */
package user.tracking

import analytics.AnalyticsMessage

interface UserTracker {
    fun onUserUpdated(signInEvent: AnalyticsMessage)
    fun onLogout()
    fun setEmailForIterable(email: String?)
}
