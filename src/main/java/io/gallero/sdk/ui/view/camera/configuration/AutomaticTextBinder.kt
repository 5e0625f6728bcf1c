/*
 * Copies the String stored under params.key into the scanner layout's automatic text label each
 * time it is invoked, replacing whatever text the label held.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import databinding.ScannerLayoutBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

@Suppress("LongParameterList")
internal class AutomaticTextBinder(
    private val binding: ScannerLayoutBinding,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraBinding: DocumentScannerCameraBinding,
    private val activity: Activity?
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        // A null or non-String value makes the cast throw rather than clearing the label.
        binding.automaticText.text = helper.configuration[params.key] as String
    }
}
