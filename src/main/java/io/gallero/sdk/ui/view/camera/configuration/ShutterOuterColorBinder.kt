/*
 * Hands the Int color stored under params.key to the shutter button as its manual outer color,
 * while ShutterInnerColorBinder sets the inner one on its own.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import databinding.ScannerLayoutBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

@Suppress("LongParameterList")
internal class ShutterOuterColorBinder(
    private val binding: ScannerLayoutBinding,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraBinding: DocumentScannerCameraBinding,
    private val activity: Activity?
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        // Only the manual outer color changes; a non-Int value fails the cast before the shutter
        // button is reached.
        binding.shutterButton.setShutterButtonManualOuterColor(
            helper.configuration[params.key] as Int
        )
    }
}
