/*
 * Copies the configured maximum page count into the camera view model, reading it afresh on every
 * invoke.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class MaxNumberOfPagesApplier(
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraViewBinding: DocumentScannerCameraBinding,
    private val activity: Activity
) : (Any) -> Unit {
    override fun invoke(receiver: Any): Unit = model.run {
        // The entry must be a non-null Int; a Long or any other type makes the cast throw.
        setMaxNumberOfPages(helper.configuration[params.key] as Int)
    }
}
