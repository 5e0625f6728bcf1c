package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when the user added a new team member to a project
 * @param projectId The id of the project
 * @param type Defines where the member was added from
 */
class MemberAddedEvent(projectId: String, type: String) : AnalyticsMessage() {

    /**
     * The type argument records where the member was added from and is attached under the key
     * type.
     */
    init {
        addPlatformEvent(FirebaseEvent("member_internal_added"))
        addPlatformEvent(IterableEvent("projectmembers_member_added"))

        putParameter("projectId",projectId)
        putParameter("type",type)
    }
}
