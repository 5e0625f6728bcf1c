package app.blobs.strategy

import android.app.Application
import android.preference.PreferenceManager
import paths.StoragePaths
import java.io.File

class NfcPassportImageStorage(
        private val application: Application
) {
    /**
     * Returns a directory where images from NFC Passport scan results are saved.
     */
    fun getNfcPassportImagesDirectory(): File {
        val customFilesPath = PreferenceManager.getDefaultSharedPreferences(application).getString("CUSTOM_SDK_FILES_PATH", "")
        // Unlike the custom-path page storages, a path rejected by isValidPath falls back to the
        // app files gallero-sdk directory instead of throwing.
        return if (StoragePaths.isValidPath(customFilesPath)) {
            StoragePaths.getFile(customFilesPath, nfcPassportImageDirectoryName)
        } else {
            StoragePaths.getFile(StoragePaths.getAppFilesDirectory(application, "gallero-sdk").path, nfcPassportImageDirectoryName)
        }
    }

    companion object {
        private const val nfcPassportImageDirectoryName = "nfc_passport_scan_results"
    }
}
