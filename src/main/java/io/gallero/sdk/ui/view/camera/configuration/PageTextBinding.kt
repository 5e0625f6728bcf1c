/*
 * Sets the camera view's pageText from a string in the shared configuration map.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class PageTextBinding(
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraBinding: DocumentScannerCameraBinding,
    private val activity: Activity,
): (Any?) -> Unit {
    /**
     * The argument is ignored; the assignment takes whatever String sits under params.key when
     * invoked, and any other type or null makes the cast throw.
     */
    override operator fun invoke(ignored: Any?) {
        cameraBinding.cameraView.pageText = helper.configuration[params.key] as String
    }
}
