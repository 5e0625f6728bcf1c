/*
 * Adapts HICRecognizer to HealthCardRecognizer: the constructor resolves the OCR blob directory
 * and builds the recognizer from it. Both detect methods pass NV21 frames straight through.
 */
package healthcard

import android.graphics.Rect
import app.blobs.BlobManager
import io.gallero.hicscanner.HICRecognizer
import io.gallero.sdk.exceptions.ehic.EhicBlobRuntimeException
import java.io.IOException

class GalleroHicRecognizer(blobManager: BlobManager) : HealthCardRecognizer {
    private val recognizer: HICRecognizer
    private var ocrDirectory: String? = null

    init {
        val path: String
        try {
            ocrDirectory = blobManager.ocrBlobsDirectory.path
            // A null directory path becomes an empty string here instead of failing.
            path = ocrDirectory ?: ""
        } catch (e: IOException) {
            // An IOException while resolving the directory becomes an unchecked exception, so
            // construction fails.
            throw EhicBlobRuntimeException("HIC scanner OCR blob is not available.")
        }
        recognizer = HICRecognizer(path)
    }

    /**
     * The underlying call takes finderRect before orientation.
     */
    override fun detectInArea(
        image: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        finderRect: Rect
    ) = recognizer.detectAndRecognizeInAreaFromNV21(image, width, height, finderRect, orientation)

    override fun detect(image: ByteArray, width: Int, height: Int, orientation: Int) =
        recognizer.detectAndRecognizeFromNV21(image, width, height, orientation)
}
