/*
 * Copies a configured hint string onto the camera view's hintDontMove property.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class HintDontMoveBinding(
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraBinding: DocumentScannerCameraBinding,
    private val activity: Activity
): (Any?) -> Unit {
    /**
     * Reads params.key from helper.configuration on each call and ignores p1, so the same instance
     * can be invoked again to pick up a changed string.
     */
    override fun invoke(p1: Any?) {
        cameraBinding.cameraView.hintDontMove = helper.configuration[params.key] as String
    }
}
