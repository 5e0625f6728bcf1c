/*
 * Turns the flash state on or off from a Boolean in the shared configuration. Unlike most setters,
 * it routes the value through the camera view model instead of writing a view directly.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class FlashEnabledSetter(
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val viewBinding: DocumentScannerCameraBinding,
    private val activity: Activity,
) : Function1<Any, Unit> {
    /**
     * The entry under params.key must be a non-null Boolean. Otherwise the cast throws and the
     * view model is left untouched.
     */
    fun applyFlashEnabled(value: Any) {
        model.setFlashEnabled(helper.configuration[params.key] as Boolean)
    }

    /**
     * Delegates to the apply method so the setter can serve as an (Any) -> Unit.
     */
    override fun invoke(value: Any) {
        applyFlashEnabled(value)
    }
}
