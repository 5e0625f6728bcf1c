// Stand-in for the scanner SDK's native medical-certificate engine (not in the tree): it recognises no form in any image. See README "Stand-ins".
package io.gallero.mcscanner

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.mcscanner.model.MedicalCertificateRecognizerResultInfo

class MedicalCertificateRecognizer(private val blobsPath: String) {
    private fun nothingFound() = MedicalCertificateRecognizerResultInfo(false)

    fun recognize(
        nv21: ByteArray, width: Int, height: Int, orientation: Int,
        returnCroppedDocument: Boolean, recognizePatientInfo: Boolean, recognizeBarcode: Boolean
    ): MedicalCertificateRecognizerResultInfo? = nothingFound()

    fun recognizeInRect(
        nv21: ByteArray, width: Int, height: Int, orientation: Int,
        returnCroppedDocument: Boolean, recognizePatientInfo: Boolean, recognizeBarcode: Boolean, rect: Rect
    ): MedicalCertificateRecognizerResultInfo? = nothingFound()

    fun recognizeJpeg(
        jpeg: ByteArray, orientation: Int, shouldCropDocument: Boolean, returnCroppedDocument: Boolean,
        recognizePatientInfo: Boolean, recognizeBarcode: Boolean
    ): MedicalCertificateRecognizerResultInfo? = nothingFound()

    fun recognizeBitmap(
        bitmap: Bitmap, orientation: Int, shouldCropDocument: Boolean, returnCroppedDocument: Boolean,
        recognizePatientInfo: Boolean, recognizeBarcode: Boolean
    ): MedicalCertificateRecognizerResultInfo? = nothingFound()
}
