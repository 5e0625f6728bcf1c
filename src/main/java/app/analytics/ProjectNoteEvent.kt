package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when a user updates the project note.
 * @param projectId The id of the project.
 */
class ProjectNoteEvent(
    projectId: String
) : AnalyticsMessage() {

    /**
     * Only the project id is attached; the note text itself is not sent.
     */
    init {
        addPlatformEvent(FirebaseEvent("change_project_note"))
        addPlatformEvent(IterableEvent("projects_project_note_updated"))

        putParameter("projectId", projectId)
    }
}
