/*
 * Recolors the hint view's existing background with the Int under the params key, so
 * HintBackgroundConfigurator must already have set a GradientDrawable there.
 */
package io.gallero.sdk.ui.view.workflow

import android.graphics.drawable.GradientDrawable
import databinding.CameraOverlayBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class HintStrokeColorConfigurator(
    private val binding: CameraOverlayBinding,
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : (Unit) -> Unit {

    override operator fun invoke(p1: Unit) {
        // Throws ClassCastException if the background is null or another drawable type.
        val drawable = binding.hintView.background as GradientDrawable
        val colorsArr = fragment.cameraConfiguration[params.key] as Int
        // A gradient of one color repeated gives a solid fill
        (drawable.mutate() as GradientDrawable).colors = intArrayOf(colorsArr, colorsArr)
    }
}
