package app.blobs.strategy

import android.app.Application
import android.preference.PreferenceManager
import paths.StoragePaths
import java.io.File

class BarcodeImageStorage(val application: Application) {
    private val imageDirectoryName = "barcode_images"

    /**
     * Returns a directory where barcode images are saved.
     */
    fun getBarcodeImagesDirectory(): File {
        // The preference is read on every call, so a changed custom path applies without
        // recreating this object.
        val customFilesPath = PreferenceManager.getDefaultSharedPreferences(application).getString("CUSTOM_SDK_FILES_PATH", "")
        // The custom path is used only when StoragePaths.isValidPath accepts it; otherwise barcode
        // images go under the app files gallero-sdk directory.
        return if (StoragePaths.isValidPath(customFilesPath)) {
            StoragePaths.getFile(customFilesPath, imageDirectoryName)
        } else {
            StoragePaths.getFile(StoragePaths.getAppFilesDirectory(application, "gallero-sdk").path, imageDirectoryName)
        }
    }
}
