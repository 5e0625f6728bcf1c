/*
 * Copies the configured ignore-bad-aspect-ratio flag into the camera view model, reading it afresh
 * on every invoke.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class IgnoreBadAspectRatioApplier(
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraViewBinding: DocumentScannerCameraBinding,
    private val activity: Activity
) : (Any) -> Unit {
    override fun invoke(receiver: Any): Unit = model.run {
        // The entry must be a non-null Boolean; otherwise the cast throws.
        setIgnoreBadAspectRatio(helper.configuration[params.key] as Boolean)
    }
}
