/*
 * Wraps a native medical certificate recognizer built from the OCR blob directory and converts
 * each raw result to the public result type. Construction fails if the blob directory path cannot
 * be read. After that, each call forwards its arguments and returns null whenever the native call
 * returns null.
 */
package medcert

import android.graphics.Bitmap
import android.graphics.Rect
import app.blobs.BlobManager
import io.gallero.mcscanner.MedicalCertificateRecognizer
import io.gallero.sdk.exceptions.mc.MedicalCertificateBlobRuntimeException
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import java.io.IOException

class MedCertRecognizerImpl(
    blobManager: BlobManager
) : MedCertRecognizer {
    private val recognizer: MedicalCertificateRecognizer

    init {
        val blobsPath: String

        // An IOException while reading the directory path becomes an unchecked blob exception, so
        // creating this class throws instead of leaving the recognizer unset.
        blobsPath = try {
            blobManager.ocrBlobsDirectory.path
        } catch (e: IOException) {
            throw MedicalCertificateBlobRuntimeException("Medical Certificate recognizer OCR blob is not available.")
        }

        recognizer = MedicalCertificateRecognizer(blobsPath)
    }

    /**
     * Passes three fixed false flags to the native call instead of taking options from the caller.
     */
    override fun recognizeNv21(
            nv21: ByteArray, width: Int, height: Int, orientation: Int
    ): MedicalCertificateRecognizerResult? =
            recognizer.recognize(nv21, width, height, orientation, false, false, false)?.let {
                it.toPublicResult()
            }

    override fun recognizeMcJpeg(
            image: ByteArray,
            orientation: Int,
            shouldCropDocument: Boolean,
            returnCroppedDocument: Boolean,
            recognizePatientInfo: Boolean,
            recognizeBarcode: Boolean
    ): MedicalCertificateRecognizerResult? =
            recognizer.recognizeJpeg(
                    image,
                    orientation,
                    shouldCropDocument,
                    returnCroppedDocument,
                    recognizePatientInfo,
                    recognizeBarcode
            )?.let {
                it.toPublicResult()
            }

    /**
     * Forwards the crop rectangle unchanged. The frame handler passes an empty Rect when the
     * preview frame has no visible rectangle.
     */
    override fun recognizeNv21InRect(
            nv21: ByteArray,
            width: Int,
            height: Int,
            orientation: Int,
            recognizePatientInfo: Boolean,
            returnCroppedDocument: Boolean,
            recognizeBarcode: Boolean,
            visibleRect: Rect
    ): MedicalCertificateRecognizerResult? =
            recognizer.recognizeInRect(
                    nv21, width, height, orientation, returnCroppedDocument, recognizePatientInfo, recognizeBarcode, visibleRect
            )?.let {
                it.toPublicResult()
            }

    override fun recognizeMcBitmap(
        image: Bitmap,
        orientation: Int,
        shouldCropDocument: Boolean,
        returnCroppedDocument: Boolean,
        recognizePatientInfo: Boolean,
        recognizeBarcode: Boolean
    ): MedicalCertificateRecognizerResult? =
        recognizer.recognizeBitmap(
            image,
            orientation,
            shouldCropDocument,
            returnCroppedDocument,
            recognizePatientInfo,
            recognizeBarcode
        )?.let {
            // As in the other methods, ?.let keeps a null native result as null instead of
            // converting it.
            it.toPublicResult()
        }
}
