/*
 * Copies a configured hint string onto the camera view's hintTooSmall property.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class HintTooSmallBinding(
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraBinding: DocumentScannerCameraBinding,
    private val activity: Activity
): (Any?) -> Unit {
    /**
     * A null or non-String entry makes the cast throw before the assignment, leaving hintTooSmall
     * unchanged; p1 plays no part in the result.
     */
    override operator fun invoke(p1: Any?) {
        cameraBinding.cameraView.hintTooSmall = helper.configuration[params.key] as String
    }
}
