package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when the user selects the geolocation of a project.
 * @param projectId The id of the project.
 */
class MapAddressEvent(
    projectId: String
) : AnalyticsMessage() {

    /**
     * Firebase and Iterable names differ; only the project id is attached, not the selected
     * location.
     */
    init {
        addPlatformEvent(FirebaseEvent("get_adress_map"))
        addPlatformEvent(IterableEvent("projects_project_geolocation_selected"))

        putParameter("projectId", projectId)
    }

}
