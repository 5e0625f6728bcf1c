package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when a user deletes files from the file manager.
 * @param projectId Id of the project
 * @param fileId Id of the deleted file
 */
class DeleteFilesEvent(
    projectId: String,
    fileId: String
) : AnalyticsMessage() {

    /**
     * One event per platform with different names; the project id and the deleted file's id are
     * attached.
     */
    init {
        addPlatformEvent(FirebaseEvent("delete_data_in_files"))
        addPlatformEvent(IterableEvent("files_file_deleted"))

        putParameter("projectId", projectId)
        putParameter("fileId", fileId)
    }
}
