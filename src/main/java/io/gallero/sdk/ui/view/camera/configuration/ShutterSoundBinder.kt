/*
 * Forwards the Boolean stored under params.key to the view model as the shutter sound setting,
 * touching no views.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

@Suppress("LongParameterList")
internal class ShutterSoundBinder(
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraBinding: DocumentScannerCameraBinding,
    private val activity: Activity?
) : (Any) -> Unit {

    /**
     * Unlike AutoSnapBinder, both true and false are passed on, so false actively turns the sound
     * off.
     */
    override fun invoke(p1: Any) =
        model.setShutterSoundEnabled(helper.configuration[params.key] as Boolean)
}
