/*
 * Analytics message for a copied file: one Firebase and one Iterable event carrying a single
 * projectId parameter.
 */
package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

internal class FileCopyEvent(projectId: String): AnalyticsMessage() {
    init {
        addPlatformEvent(FirebaseEvent("files_copyData_succeeded"))
        addPlatformEvent(IterableEvent("files_file_copied"))
        putParameter("projectId", projectId)
    }
}
