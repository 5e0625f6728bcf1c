/*
 * Declares the recognition contract used in two ways: a frame handler calls it on each camera
 * frame with a crop rectangle, and one implementation backs it with a native recognizer. Every
 * method returns a nullable result, where null means no result.
 */
package medcert

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult

interface MedCertRecognizer {
    /**
     * Takes raw NV21 bytes with no crop or options. For JPEG and Bitmap input, every option
     * defaults to true.
     */
    fun recognizeNv21(
            nv21: ByteArray,
            width: Int,
            height: Int,
            orientation: Int
    ): MedicalCertificateRecognizerResult?

    fun recognizeMcJpeg(
            image: ByteArray,
            orientation: Int,
            shouldCropDocument: Boolean = true,
            returnCroppedDocument: Boolean = true,
            recognizePatientInfo: Boolean = true,
            recognizeBarcode: Boolean = true
    ): MedicalCertificateRecognizerResult?

    fun recognizeNv21InRect(
            nv21: ByteArray,
            width: Int,
            height: Int,
            orientation: Int,
            recognizePatientInfo: Boolean,
            returnCroppedDocument: Boolean,
            recognizeBarcode: Boolean,
            visibleRect: Rect
    ): MedicalCertificateRecognizerResult?

    fun recognizeMcBitmap(
        image: Bitmap,
        orientation: Int,
        shouldCropDocument: Boolean = true,
        returnCroppedDocument: Boolean = true,
        recognizePatientInfo: Boolean = true,
        recognizeBarcode: Boolean = true
    ): MedicalCertificateRecognizerResult?
}
