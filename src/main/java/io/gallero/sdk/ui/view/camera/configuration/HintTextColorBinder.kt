/*
 * Applies the Int color stored under params.key to the hint's text in the scanner layout, leaving
 * the hint background to HintBackgroundBinder.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import databinding.ScannerLayoutBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

@Suppress("LongParameterList")
internal class HintTextColorBinder(
    private val binding: ScannerLayoutBinding,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraBinding: DocumentScannerCameraBinding,
    private val activity: Activity?
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        // setTextColor with an Int sets one color for every state, replacing any color state list
        // the view had before.
        binding.hint.setTextColor(
            helper.configuration[params.key] as Int
        )
    }
}
