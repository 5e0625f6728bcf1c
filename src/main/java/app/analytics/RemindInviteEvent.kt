package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when a user sends a reminder for a company invitation.
 * @param context The context the reminder originated from.
 */
class RemindInviteEvent(
    context: String
) : AnalyticsMessage() {

    /**
     * Only the context is attached; the reminder carries no project or invitee id.
     */
    init {
        addPlatformEvent(FirebaseEvent("companyInvite_remind_sent"))
        addPlatformEvent(IterableEvent("companymembers_invitation_remind_created"))

        putParameter("context", context)
    }
}
