/*
 * Reads the Boolean stored under params.key in the helper's configuration and applies it as the
 * all-caps flag of buttons taken from two bindings.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import databinding.ScannerLayoutBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

@Suppress("LongParameterList")
internal class AllCapsBinder(
    private val binding: ScannerLayoutBinding,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraBinding: DocumentScannerCameraBinding,
    private val activity: Activity?
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        // The cast needs a Boolean here; a missing or differently typed value throws instead of
        // falling back to a default.
        val allCaps = helper.configuration[params.key] as Boolean

        // Cancel and save come from the scanner layout, while the enable-camera button sits in the
        // camera view's permission binding, so one setting styles buttons in both bindings.
        listOf(binding.cancelBtn, binding.saveBtn, cameraBinding.cameraView.permissionBinding.enableCameraBtn)
            .forEach { it.isAllCaps = allCaps }
    }
}
