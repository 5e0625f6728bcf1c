/*
 * Every call has ValdeTo check the PayformDetection licence status and then returns null
 * regardless of the input, so callers never get a form result.
 */
package payform

import io.gallero.sap.ValdeTo
import io.gallero.sdk.core.payformscanner.model.FormDetectionResult
import io.gallero.sdk.core.payformscanner.model.PayFormRecognitionResult
import license.SdkFeature

/**
 * Used without the payment-form feature: it reports the licence failure and recognises nothing.
 */
class LicenseCheckDocumentFeatureProvider(private val valdeTo: ValdeTo?) : DocumentFeatureProvider {
    override fun detectNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int): FormDetectionResult? {
        // With a null ValdeTo no check runs and the call only returns null.
        valdeTo?.checkLicenseStatus(SdkFeature.PayformDetection)
        return null
    }

    override fun recognizeNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult? {
        // Same check as detectNv21, so every entry point triggers it.
        valdeTo?.checkLicenseStatus(SdkFeature.PayformDetection)
        return null
    }

    override fun recognizeJpeg(jpeg: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult? {
        // Same check again, so JPEG recognition also triggers it.
        valdeTo?.checkLicenseStatus(SdkFeature.PayformDetection)
        return null
    }
}
