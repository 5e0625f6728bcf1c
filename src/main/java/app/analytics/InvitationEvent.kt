package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when the user invited a person to join a company.
 * @param role The role that the invited user will be assigned.
 * @param context The context of the invitation.
 */
class InvitationEvent(role: String, context: String) : AnalyticsMessage() {

    /**
     * Only role and context are attached; this event carries no project id.
     */
    init {
        addPlatformEvent(FirebaseEvent("company_invitation_pool"))
        addPlatformEvent(IterableEvent("companymembers_invitation_created"))

        putParameter("role", role)
        putParameter("context", context)
    }
}
