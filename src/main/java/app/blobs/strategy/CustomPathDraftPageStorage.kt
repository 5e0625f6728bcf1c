/*
 * Keeps draft pages in draft_snapping_pages under the custom files path, with no fallback
 * location.
 */
package app.blobs.strategy

import android.app.Application
import android.preference.PreferenceManager
import paths.StoragePaths
import java.io.File
import java.io.IOException

class CustomPathDraftPageStorage(
        application: Application,
        pageStorageSettings: PageStorageSettings
) : DraftPageStorage(application, pageStorageSettings) {

    override fun getPagesDirectory(): File {
        val customFilesPath = PreferenceManager.getDefaultSharedPreferences(application).getString("CUSTOM_SDK_FILES_PATH", "")
        return if (StoragePaths.isValidPath(customFilesPath)) {
            StoragePaths.getFile(customFilesPath, draftSdkPagesFolderName)
        } else {
            // Thrown from every page file getter as well, since BasePageStorage resolves the
            // directory on each access.
            throw IOException("Custom SDK files path cannot be empty.")
        }
    }
}
