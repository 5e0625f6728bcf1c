/*
 * Maps one boolean setting onto the auto-snap button's visibility when invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import android.view.View.GONE
import android.view.View.VISIBLE
import databinding.DocumentScannerCameraBinding
import databinding.ScannerLayoutBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class AutoSnapButtonVisibility(
    private val scannerBinding: ScannerLayoutBinding,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraBinding: DocumentScannerCameraBinding,
    private val activity: Activity
): (Any?) -> Unit {
    /**
     * The argument is ignored and the value is re-read from helper.configuration under params.key:
     * true gives GONE, false gives VISIBLE, and a null or non-Boolean entry makes the cast throw.
     */
    override operator fun invoke(ignored: Any?) {
        scannerBinding.autoSnapBtn.visibility = if (helper.configuration[params.key] as Boolean) GONE else VISIBLE
    }
}
