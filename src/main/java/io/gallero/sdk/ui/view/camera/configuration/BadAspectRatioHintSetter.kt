/*
 * Sets the camera view's bad-aspect-ratio hint text from a String held in the shared
 * configuration. Unlike the polygon setters, it needs only the camera binding.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class BadAspectRatioHintSetter(
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val viewBinding: DocumentScannerCameraBinding,
    private val activity: Activity,
) : Function1<Any, Unit> {
    /**
     * The entry under params.key must be a non-null String. Otherwise the cast throws and the hint
     * keeps its old text.
     */
    fun applyBadAspectRatioHint(value: Any) {
        viewBinding.cameraView.hintBadAspectRatio =
            helper.configuration[params.key] as String
    }

    /**
     * Forwards to the apply method so the setter can be used as an (Any) -> Unit.
     */
    override fun invoke(value: Any) {
        applyBadAspectRatioHint(value)
    }
}
