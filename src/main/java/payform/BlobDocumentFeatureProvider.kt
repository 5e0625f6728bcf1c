/*
 * Does payment form detection and recognition with a PayFormScanner built on the OCR blob
 * directory; each method forwards its arguments unchanged and returns the scanner's result, null
 * included.
 */
package payform

import app.blobs.BlobManager
import io.gallero.sdk.core.payformscanner.PayFormScanner
import io.gallero.sdk.core.payformscanner.model.FormDetectionResult
import io.gallero.sdk.core.payformscanner.model.PayFormRecognitionResult

class BlobDocumentFeatureProvider(blobManager: BlobManager) : DocumentFeatureProvider {

    /**
     * Any failure to get the blob directory surfaces from the constructor, not from a later call.
     */
    private val scanner = PayFormScanner(blobManager.ocrBlobsDirectory.path)

    override fun detectNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int): FormDetectionResult? =
        scanner.detectNv21(nv21, width, height, orientation)

    override fun recognizeNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult? =
        scanner.recognizeNv21(nv21, width, height, orientation)

    override fun recognizeJpeg(jpeg: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult? =
        scanner.recognizeJpeg(jpeg, width, height, orientation)
}
