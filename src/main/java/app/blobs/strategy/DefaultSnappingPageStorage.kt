package app.blobs.strategy

import android.app.Application
import paths.StoragePaths
import java.io.File

class DefaultSnappingPageStorage(
        private val application: Application,
        pageStorageSettings: PageStorageSettings
) : BasePageStorage(pageStorageSettings) {

    private val snappingFolderName = "snapping_pages"

    /**
     * Always gallero-sdk/snapping_pages under the app files directory, whatever the custom path
     * preference holds. The folder name matches the custom-path variant.
     */
    override fun getPagesDirectory(): File =
            StoragePaths.getFile(StoragePaths.getAppFilesDirectory(application, "gallero-sdk").path, snappingFolderName)
}
