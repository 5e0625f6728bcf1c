package app.barcode

import android.graphics.Rect
import io.gallero.sap.ValdeTo
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import license.SdkFeature
import barcodeconfig.BarcodeScanSettings
import barcodeconfig.ConfigBuilder

/**
 * Never decodes anything: every scan returns null and configuration calls are ignored.
 */
class NoOpBarcodeScanner(
    private val valdeTo: ValdeTo?,
) : BarcodeScanner {

    /**
     * The builder is never invoked, so mutatingFunc has no effect.
     */
    override fun updateConfig(mutatingFunc: ConfigBuilder.() -> Unit) {
        // Nothing to do
    }

    override fun scan(
        nv21: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int
    ): BarcodeScanningResult? {
        // The license status is still checked on each frame and the answer ignored; a null
        // valdeTo skips the check.
        valdeTo?.checkLicenseStatus(SdkFeature.Barcode)
        return null
    }

    override fun scanWithRect(
        nv21: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int,
        finderRect: Rect?
    ): BarcodeScanningResult? {
        valdeTo?.checkLicenseStatus(SdkFeature.Barcode)
        return null
    }

    override fun setConfig(config: BarcodeScanSettings) { /* nothing to do */
    }
}
