/*
 * Sets the description text in the camera view's permission section from the String stored under
 * params.key, and needs only the camera binding, not the scanner layout.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

@Suppress("LongParameterList")
internal class CameraPermissionDescriptionBinder(
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraBinding: DocumentScannerCameraBinding,
    private val activity: Activity?
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        // The value must be a String; anything else fails the cast before the text changes.
        cameraBinding.cameraView.permissionBinding.cameraPermissionDescription.text =
            helper.configuration[params.key] as String
    }
}
