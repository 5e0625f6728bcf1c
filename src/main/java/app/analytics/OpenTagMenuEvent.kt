package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when a tag menu is opened
 * @param projectId The id of the project
 */
class OpenTagMenuEvent(
    projectId: String,
) : AnalyticsMessage() {

    /**
     * Only the project id is attached; each platform gets its own event name.
     */
    init {
        addPlatformEvent(FirebaseEvent("open_tag_menu"))
        addPlatformEvent(IterableEvent("chat_tagmenu_opened"))
        putParameter("projectId", projectId)
    }
}
