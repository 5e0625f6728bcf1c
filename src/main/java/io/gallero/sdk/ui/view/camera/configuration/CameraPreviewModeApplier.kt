/*
 * Applies the configured preview mode straight to the camera view held by the camera binding, not
 * through the view model, on every invoke.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import camera2.PreviewMode
import databinding.DocumentScannerCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class CameraPreviewModeApplier(
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraViewBinding: DocumentScannerCameraBinding,
    private val activity: Activity
) : (Any) -> Unit {
    override fun invoke(receiver: Any): Unit = cameraViewBinding.cameraView.run {
        // The entry must be a non-null PreviewMode; otherwise the cast throws.
        setCameraPreviewMode(helper.configuration[params.key] as PreviewMode)
    }
}
