package healthcard

import android.graphics.Rect
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sap.ValdeTo
import license.SdkFeature

/**
 * This recognizer never recognizes anything. Each call only runs the license check, ignores its
 * result and returns null. A null valdeTo skips the check.
 */
class SapLicenseRecognizer(private val valdeTo: ValdeTo?) : HealthCardRecognizer {
    override fun detectInArea(
        image: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        finderRect: Rect
    ): HealthInsuranceCardRecognitionResult? {
        valdeTo?.checkLicenseStatus(SdkFeature.EHICRecognition)
        return null
    }

    override fun detect(
        image: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): HealthInsuranceCardRecognitionResult? {
        valdeTo?.checkLicenseStatus(SdkFeature.EHICRecognition)
        return null
    }
}
