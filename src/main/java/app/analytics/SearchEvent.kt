package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when the user initiates a search in a project.
 * @param projectId The id of the project
 */
class SearchEvent(projectId: String) : AnalyticsMessage() {

    /**
     * Only the project id is attached; the search query itself is not sent.
     */
    init {
        addPlatformEvent(FirebaseEvent("click_search_in_project"))
        addPlatformEvent(IterableEvent("chat_search_executed"))

        putParameter("projectId", projectId)
    }

}
