/*
 * Stores the Int under params.key as the view model's hardware button key code; no view is
 * touched, and the value lives only in the model.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

@Suppress("LongParameterList")
internal class HardwareButtonKeyCodeBinder(
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraBinding: DocumentScannerCameraBinding,
    private val activity: Activity?
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        // The value must be an Int; a null or another boxed type fails the cast.
        model.hardwareButtonKeyCode = helper.configuration[params.key] as Int
    }
}
