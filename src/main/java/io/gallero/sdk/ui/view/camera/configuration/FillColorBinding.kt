/*
 * Sets the polygon view's fill color from the configuration map.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import databinding.ScannerLayoutBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class FillColorBinding(
    private val scannerBinding: ScannerLayoutBinding,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraBinding: DocumentScannerCameraBinding,
    private val activity: Activity,
): (Any?) -> Unit {
    /**
     * p1 is ignored; the value is read from helper.configuration[params.key] on each call, so
     * calling again after the map changes passes the new color, and a null or non-Int entry
     * throws.
     */
    override fun invoke(p1: Any?) {
        scannerBinding.polygonView.setFillColor(helper.configuration[params.key] as Int)
    }
}
