/*
 * Copies the accepted size score from the shared configuration into the camera view model, reading
 * it afresh on every invoke.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class AcceptedSizeScoreApplier(
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraViewBinding: DocumentScannerCameraBinding,
    private val activity: Activity
) : (Any) -> Unit {
    override fun invoke(receiver: Any): Unit = model.run {
        // The entry must be a non-null Double; a missing key or another type makes the cast throw.
        setAcceptedSizeScore(helper.configuration[params.key] as Double)
    }
}
