/*
 * Sets the camera view's too-dark hint text from a String in the shared configuration. It writes
 * only through the camera binding.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class TooDarkHintSetter(
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val viewBinding: DocumentScannerCameraBinding,
    private val activity: Activity,
) : Function1<Any, Unit> {
    /**
     * Casts the entry under params.key to String. A null or non-String entry throws, and the hint
     * keeps its old text.
     */
    fun applyTooDarkHint(value: Any) {
        viewBinding.cameraView.hintTooDark =
            helper.configuration[params.key] as String
    }

    /**
     * Delegates to the apply method so the setter can serve as an (Any) -> Unit.
     */
    override fun invoke(value: Any) {
        applyTooDarkHint(value)
    }
}
