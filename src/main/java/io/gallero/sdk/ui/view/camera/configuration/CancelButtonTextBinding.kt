/*
 * Sets the cancel button's label from a string held in the shared configuration map.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import databinding.ScannerLayoutBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class CancelButtonTextBinding(
    private val scannerBinding: ScannerLayoutBinding,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraBinding: DocumentScannerCameraBinding,
    private val activity: Activity,
): (Any?) -> Unit {
    /**
     * p1 is ignored; the label is read fresh from helper.configuration[params.key] on each call,
     * and a null or non-String entry makes the cast throw.
     */
    override fun invoke(p1: Any?) {
        scannerBinding.cancelBtn.text = helper.configuration[params.key] as String
    }
}
