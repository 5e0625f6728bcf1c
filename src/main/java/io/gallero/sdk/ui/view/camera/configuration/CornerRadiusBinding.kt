/*
 * Applies a configured integer corner radius to the scanner layout's polygon view.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import databinding.ScannerLayoutBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class CornerRadiusBinding(
    private val scannerBinding: ScannerLayoutBinding,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraBinding: DocumentScannerCameraBinding,
    private val activity: Activity,
): (Any?) -> Unit {
    /**
     * The stored value must be a boxed Int; a Long or Float entry such as 8L fails the cast even
     * though the number would fit, and null throws too.
     */
    override fun invoke(p1: Any?) {
        scannerBinding.polygonView.setCornerRadius(helper.configuration[params.key] as Int)
    }
}
