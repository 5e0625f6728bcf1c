/*
 * Applies a configured integer stroke color to the scanner layout's polygon view.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import databinding.ScannerLayoutBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class StrokeColorBinding(
    private val scannerBinding: ScannerLayoutBinding,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraBinding: DocumentScannerCameraBinding,
    private val activity: Activity,
): (Any?) -> Unit {
    /**
     * This drives setStrokeColor, not the setStrokeColorOK set by ProgressViewColorBinding, so the
     * two outline colors come from separate bindings; a null or non-Int entry throws.
     */
    override fun invoke(p1: Any?) {
        scannerBinding.polygonView.setStrokeColor(helper.configuration[params.key] as Int)
    }
}
