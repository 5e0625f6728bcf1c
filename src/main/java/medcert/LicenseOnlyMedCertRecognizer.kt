package medcert

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.sap.ValdeTo
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import license.SdkFeature

/**
 * Every method only runs a license status check for medical certificate recognition and then
 * always returns null, so callers never get a result from it. When valdeTo is null, the check
 * is skipped too, and the Boolean outcome of the check is never used.
 */
class LicenseOnlyMedCertRecognizer(private var valdeTo: ValdeTo?) : MedCertRecognizer {
    override fun recognizeNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int): MedicalCertificateRecognizerResult? {
        valdeTo?.checkLicenseStatus(SdkFeature.PelvoVioRecognition)
        return null
    }


    override fun recognizeMcJpeg(
        image: ByteArray,
        orientation: Int,
        shouldCropDocument: Boolean,
        returnCroppedDocument: Boolean,
        recognizePatientInfo: Boolean,
        recognizeBarcode: Boolean
    ): MedicalCertificateRecognizerResult? {
        valdeTo?.checkLicenseStatus(SdkFeature.PelvoVioRecognition)
        return null
    }

    override fun recognizeNv21InRect(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        recognizePatientInfo: Boolean,
        returnCroppedDocument: Boolean,
        recognizeBarcode: Boolean,
        visibleRect: Rect
    ): MedicalCertificateRecognizerResult? {
        valdeTo?.checkLicenseStatus(SdkFeature.PelvoVioRecognition)
        return null
    }

    override fun recognizeMcBitmap(
        image: Bitmap,
        orientation: Int,
        shouldCropDocument: Boolean,
        returnCroppedDocument: Boolean,
        recognizePatientInfo: Boolean,
        recognizeBarcode: Boolean
    ): MedicalCertificateRecognizerResult? {
        valdeTo?.checkLicenseStatus(SdkFeature.PelvoVioRecognition)
        return null
    }
}
