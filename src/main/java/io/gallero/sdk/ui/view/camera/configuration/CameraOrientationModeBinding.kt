/*
 * Pushes the configured camera orientation mode onto the camera view.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class CameraOrientationModeBinding(
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraBinding: DocumentScannerCameraBinding,
    private val activity: Activity
): (Any?) -> Unit {
    /**
     * The entry under params.key must be a CameraOrientationMode instance; any other value,
     * including null, makes the cast throw before the camera view is touched.
     */
    override operator fun invoke(ignored: Any?) {
        cameraBinding.cameraView.setCameraOrientationMode(helper.configuration[params.key] as CameraOrientationMode)
    }
}
