/*
 * Sets the label of the enable-camera button inside the camera view's permission section to the
 * String stored under params.key.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

@Suppress("LongParameterList")
internal class EnableCameraButtonTextBinder(
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraBinding: DocumentScannerCameraBinding,
    private val activity: Activity?
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        // The text is replaced outright, so a later call with a new value wins; a non-String value
        // throws at the cast.
        cameraBinding.cameraView.permissionBinding.enableCameraBtn.text =
            helper.configuration[params.key] as String
    }
}
