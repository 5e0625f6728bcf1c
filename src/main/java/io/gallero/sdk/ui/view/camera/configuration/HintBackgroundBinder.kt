/*
 * Recolors the hint's gradient background in the scanner layout to one flat color taken from the
 * Int under params.key.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import databinding.DocumentScannerCameraBinding
import databinding.ScannerLayoutBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

@Suppress("LongParameterList")
internal class HintBackgroundBinder(
    private val binding: ScannerLayoutBinding,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraBinding: DocumentScannerCameraBinding,
    private val activity: Activity?
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        // The hint's background must already be a GradientDrawable; any other drawable makes this
        // cast throw.
        val drawable = binding.hint.background as GradientDrawable
        // mutate() below gives this view its own drawable state, so other views built from the
        // same resource keep their colors; repeating the color in both gradient stops gives a flat
        // fill.
        val color = helper.configuration[params.key] as Int
        (drawable.mutate() as GradientDrawable).colors = intArrayOf(color, color)
    }
}
