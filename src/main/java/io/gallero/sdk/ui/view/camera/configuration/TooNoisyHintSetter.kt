/*
 * Sets the camera view's too-noisy hint text from a String in the shared configuration. It writes
 * only through the camera binding.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class TooNoisyHintSetter(
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val viewBinding: DocumentScannerCameraBinding,
    private val activity: Activity,
) : Function1<Any, Unit> {
    /**
     * The entry under params.key in helper.configuration must be a non-null String. A null or
     * other type makes the cast throw before the hint changes.
     */
    fun applyTooNoisyHint(value: Any) {
        viewBinding.cameraView.hintTooNoisy =
            helper.configuration[params.key] as String
    }

    /**
     * Forwards to the apply method so the setter can be passed as an (Any) -> Unit.
     */
    override fun invoke(value: Any) {
        applyTooNoisyHint(value)
    }
}
