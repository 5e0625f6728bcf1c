package app.blobs.strategy

import android.app.Application
import paths.StoragePaths
import java.io.File

class DefaultDraftPageStorage(
        application: Application,
        pageStorageSettings: PageStorageSettings
) : DraftPageStorage(application, pageStorageSettings) {

    /**
     * Any custom path is ignored; drafts always go under the app files gallero-sdk directory.
     */
    override fun getPagesDirectory(): File {
        return StoragePaths.getFile(StoragePaths.getAppFilesDirectory(application, "gallero-sdk").path, draftSdkPagesFolderName)
    }
}
