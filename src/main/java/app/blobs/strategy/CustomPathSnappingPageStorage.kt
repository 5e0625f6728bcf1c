/*
 * Keeps snapping pages in snapping_pages under the custom files path, failing whenever isValidPath
 * rejects the stored preference.
 */
package app.blobs.strategy

import android.app.Application
import android.preference.PreferenceManager
import paths.StoragePaths
import io.gallero.sdk.exceptions.files.FileAccessException
import java.io.File

class CustomPathSnappingPageStorage(
        private val application: Application,
        pageStorageSettings: PageStorageSettings
) : BasePageStorage(pageStorageSettings) {

    private val snappingFolderName = "snapping_pages"

    override fun getPagesDirectory(): File {
        val customFilesPath = PreferenceManager.getDefaultSharedPreferences(application).getString("CUSTOM_SDK_FILES_PATH", "")
        return if (StoragePaths.isValidPath(customFilesPath)) {
            StoragePaths.getFile(customFilesPath, snappingFolderName)
        } else {
            // A different exception type from the draft custom-path storage, which throws
            // IOException for the same case.
            throw FileAccessException("Custom SDK files path cannot be empty.")
        }
    }
}
