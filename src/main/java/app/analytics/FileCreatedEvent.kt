/*
 * Analytics message for a newly created file: registers one Firebase and one Iterable event and
 * attaches the project id, MIME type, source and file id as string parameters.
 */
package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

internal class FileCreatedEvent(projectId: String, mimeType: String, source: String, fileId: String): AnalyticsMessage() {
    init {
        addPlatformEvent(FirebaseEvent("add_data_in_files"))
        addPlatformEvent(IterableEvent("files_file_created"))
        putParameter("projectId", projectId)
        putParameter("mimeType", mimeType)
        putParameter("source", source)
        putParameter("fileId", fileId)
    }
}
