/*
 * Applies a configured integer stroke width to the scanner layout's polygon view.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import databinding.ScannerLayoutBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class StrokeWidthBinding(
    private val scannerBinding: ScannerLayoutBinding,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraBinding: DocumentScannerCameraBinding,
    private val activity: Activity,
): (Any?) -> Unit {
    /**
     * The width is passed as an Int with no unit conversion here, so the stored number reaches
     * setStrokeWidth as is; a Float such as 2.5f, or null, fails the cast.
     */
    override fun invoke(p1: Any?) {
        scannerBinding.polygonView.setStrokeWidth(helper.configuration[params.key] as Int)
    }
}
