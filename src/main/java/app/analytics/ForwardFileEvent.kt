package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when the user forwards a file
 * @param sourceProjectId The id of the project the file was forwarded from
 * @param destinationProjectId The id of the project the file was forwarded to
 * @param target The target the file was forwarded to
 */
class ForwardFileEvent(
    sourceProjectId: String,
    destinationProjectId: String,
    target: String
) : AnalyticsMessage() {

    /**
     * Source and destination project ids go under separate keys, so unlike most events here there
     * is no projectId key; target is attached too.
     */
    init {
        addPlatformEvent(FirebaseEvent("files_forwardDataChat_succeeded"))
        addPlatformEvent(IterableEvent("files_file_forwarded"))

        putParameter("sourceProjectId", sourceProjectId)
        putParameter("destinationProjectId", destinationProjectId)
        putParameter("target", target)
    }

}
