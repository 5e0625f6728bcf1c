package app.blobs

import android.content.SharedPreferences
import java.io.File

/**
 * Where the blobs shipped in the app's assets lie.
 */
class BlobsStorage(private val preferences: SharedPreferences) {
    /**
     * Asset folder of the OCR training data.
     */
    val ocrDataDirectory: File
        get() = File(OCR_DATA_DIRECTORY_NAME)

    private companion object {
        const val OCR_DATA_DIRECTORY_NAME = "tessdata"
    }
}
