/*
 * Places SDK blob files under a binaries directory, with OCR blobs in its tessdata subdirectory.
 * The base is the custom files path preference when it is set, otherwise the app files gallero-sdk
 * directory.
 */
package app.blobs.strategy

import android.app.Application
import android.content.SharedPreferences
import app.blobs.BlobType
import paths.StoragePaths
import org.apache.commons.io.FileUtils
import java.io.File

class BlobFileStorage(private val application: Application,
                      private val preferences: SharedPreferences) {
    private companion object {
        private const val BLOBS_DIRECTORY_NAME = "binaries"
        private const val OCR_DATA_DIRECTORY_NAME = "tessdata"
    }

    fun getBlobFile(blobType: BlobType) : File {
        return if (blobType.isOcrBlob) {
            FileUtils.getFile(getOcrDataDirectory(), blobType.filename)
        } else {
            FileUtils.getFile(getBinariesDirectory(), blobType.filename)
        }
    }

    fun getBinariesDirectory() : File {
        val customFilesPath = preferences.getString("CUSTOM_SDK_FILES_PATH", "")
        // Only null or empty counts as unset here; any other text is used as given, unlike the
        // isValidPath check used by the page storages.
        return if (customFilesPath.isNullOrEmpty()) {
            StoragePaths.getFile(StoragePaths.getAppFilesDirectory(application, "gallero-sdk").path, BLOBS_DIRECTORY_NAME)
        } else {
            StoragePaths.getFile(customFilesPath, BLOBS_DIRECTORY_NAME)
        }
    }

    fun getOcrDataDirectory(): File {
        // Gives base/binaries/tessdata, so OCR data moves with the binaries directory.
        return FileUtils.getFile(getBinariesDirectory(), OCR_DATA_DIRECTORY_NAME)
    }
}
