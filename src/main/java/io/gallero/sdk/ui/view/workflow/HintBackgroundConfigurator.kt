/*
 * Builds a rounded-rectangle background for the hint view from two optional camera-configuration
 * entries, corner radius and background color. Each missing entry falls back to an SDK dimension
 * or color resource.
 */
package io.gallero.sdk.ui.view.workflow

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import databinding.CameraOverlayBinding
import io.gallero.sdk.R
import io.gallero.sdk.SdkColors
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams.HINT_BACKGROUND_COLOR
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams.HINT_CORNER_RADIUS

@Suppress("MagicNumber")
internal class HintBackgroundConfigurator(
    private val binding: CameraOverlayBinding,
    private val fragment: WorkflowCameraFragment
) : (Unit) -> Unit {

    override operator fun invoke(p1: Unit) {
        // Presence is tested with containsKey, so a key that is present with a non-Int value
        // throws on the cast instead of using the default.
        val cornerRadius = if (fragment.cameraConfiguration.containsKey(HINT_CORNER_RADIUS.key)) {
            fragment.cameraConfiguration[HINT_CORNER_RADIUS.key] as Int
        } else {
            fragment.requireContext().resources.getDimensionPixelSize(R.dimen.hint_view_corner_radius)
        }
        val backgroundColor = if (fragment.cameraConfiguration.containsKey(HINT_BACKGROUND_COLOR.key)) {
            fragment.cameraConfiguration[HINT_BACKGROUND_COLOR.key] as Int
        } else {
            ContextCompat.getColor(fragment.requireContext(), SdkColors.cameraOverlayHintBackgroundColor)
        }
        // A new GradientDrawable replaces the hint background on every call;
        // HintStrokeColorConfigurator relies on this background being a GradientDrawable.
        binding.hintView.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            this.cornerRadius = cornerRadius.toFloat()
            setColor(backgroundColor)
        }
    }
}
