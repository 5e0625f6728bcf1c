package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when a user creates a folder in the files.
 * @param projectId The id of the project
 * @param folderId Id of the created folder.
 */
class CreateFolderEvent(
    projectId: String,
    folderId: String
) : AnalyticsMessage() {

    /**
     * Per-platform names differ; both the project id and the new folder's id are attached.
     */
    init {
        addPlatformEvent(FirebaseEvent("add_folder_in_files"))
        addPlatformEvent(IterableEvent("files_folder_created"))

        putParameter("projectId", projectId)
        putParameter("folderId", folderId)
    }
}
