package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when a user didn't finish company initialization.
 * @param step The step that the user gave up on.
 */
class CompanyInitExitEvent(step:String) : AnalyticsMessage() {

    /**
     * The step value is attached unchanged, so it records where the user left initialization.
     */
    init {
        addPlatformEvent(FirebaseEvent("companyInit_exit_clicked"))
        addPlatformEvent(IterableEvent("companyprofile_init_closed"))

        putParameter("step", step)
    }
}
