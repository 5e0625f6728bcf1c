/*
 * Shows or hides the multi-page button in the scanner layout from a configured flag, looked up on
 * every invoke.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import android.view.View
import databinding.DocumentScannerCameraBinding
import databinding.ScannerLayoutBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class MultiPageButtonVisibilityApplier(
    private val scannerLayout: ScannerLayoutBinding,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraViewBinding: DocumentScannerCameraBinding,
    private val activity: Activity
) : (Any) -> Unit {
    override fun invoke(receiver: Any): Unit = scannerLayout.multiPageBtn.run {
        // A true entry hides the button with GONE, which also frees its layout space, while false
        // makes it VISIBLE. A non-Boolean entry makes the cast throw.
        visibility = if (helper.configuration[params.key] as Boolean) View.GONE else View.VISIBLE
    }
}
