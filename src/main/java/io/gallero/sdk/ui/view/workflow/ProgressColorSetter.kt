/*
 * Applies one configured color in two places: the progress spinner's indeterminate drawable and
 * the polygon view's OK stroke color.
 */
package io.gallero.sdk.ui.view.workflow

import android.graphics.PorterDuff
import databinding.CameraOverlayBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class ProgressColorSetter(
    private val binding: CameraOverlayBinding,
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // SRC_IN keeps the drawable's alpha shape and replaces its color with the configured one.
        binding.progressView.indeterminateDrawable.setColorFilter(
            fragment.cameraConfiguration[params.key] as Int,
            PorterDuff.Mode.SRC_IN
        )
        binding.polygonView.setStrokeColorOK(fragment.cameraConfiguration[params.key] as Int)
    }
}
