/*
 * Builds one analytics message for company profile initialisation, registering the same occurrence
 * under Firebase, Facebook, Adjust and Iterable names, so each platform gets its own event
 * identifier.
 */
package app.analytics

import analytics.AdjustEvent
import analytics.AnalyticsMessage
import analytics.FacebookEvent
import analytics.FirebaseEvent
import analytics.IterableEvent

internal class CompanyProfileInitEvent : AnalyticsMessage() {
    init {
        addPlatformEvent(FirebaseEvent("companyInit_tradeNext_clicked"))
        addPlatformEvent(FacebookEvent("companyprofile_init_created"))
        addPlatformEvent(AdjustEvent("carz0i"))
        addPlatformEvent(IterableEvent("companyprofile_init_created"))
    }
}
