/*
 * Copies one configured delay value onto the camera container's delayAfterFocusCompleteMs
 * property.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import databinding.ScannerLayoutBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class DelayAfterFocusCompleteBinding(
    private val scannerBinding: ScannerLayoutBinding,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraBinding: DocumentScannerCameraBinding,
    private val activity: Activity
): (Any?) -> Unit {
    /**
     * The entry must be stored as a Long: a plain Int such as 500 fails the cast to Long while
     * 500L passes, and null also throws.
     */
    override operator fun invoke(ignored: Any?) {
        scannerBinding.cameraContainer.delayAfterFocusCompleteMs = helper.configuration[params.key] as Long
    }
}
