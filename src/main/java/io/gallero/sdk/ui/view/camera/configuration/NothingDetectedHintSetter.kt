/*
 * Sets the hint the camera view uses when nothing is detected, taking the text from a String in
 * the shared configuration. It needs only the camera binding.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class NothingDetectedHintSetter(
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val viewBinding: DocumentScannerCameraBinding,
    private val activity: Activity,
) : Function1<Any, Unit> {
    /**
     * Casts the entry under params.key in helper.configuration to String. A null or wrongly typed
     * entry throws, leaving the previous hint in place.
     */
    fun applyNothingDetectedHint(value: Any) {
        viewBinding.cameraView.hintNothingDetected =
            helper.configuration[params.key] as String
    }

    /**
     * Forwards to the apply method so the setter can be passed as an (Any) -> Unit.
     */
    override fun invoke(value: Any) {
        applyNothingDetectedHint(value)
    }
}
