/*
 * Forwards the configured force-max-snapping-size flag to the camera container in the scanner
 * layout, not to the view model, on every invoke.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import databinding.ScannerLayoutBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class ForceMaxSnappingSizeApplier(
    private val scannerLayout: ScannerLayoutBinding,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraViewBinding: DocumentScannerCameraBinding,
    private val activity: Activity
) : (Any) -> Unit {
    override fun invoke(receiver: Any): Unit = scannerLayout.cameraContainer.run {
        // The entry must be a non-null Boolean; otherwise the cast throws before the container is
        // changed.
        setForceMaxSnappingSize(helper.configuration[params.key] as Boolean)
    }
}
