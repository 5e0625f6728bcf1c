package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when a user accepts an employee invitation.
 * @param role The role assigned to the employee
 */
class EmployeeInvitationAcceptedEvent(role: String) : AnalyticsMessage() {

    /**
     * Only the role is attached; no project or company id is sent with this event.
     */
    init {
        addPlatformEvent(FirebaseEvent("company_employeeInvitation_accepted"))
        addPlatformEvent(IterableEvent("companymembers_member_added"))

        putParameter("role", role)
    }
}
