/*
 * Turns on auto-snapping when the Boolean stored under params.key is true, hiding the shutter
 * through the model and removing the auto-snap button from the layout.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import android.view.View
import databinding.DocumentScannerCameraBinding
import databinding.ScannerLayoutBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

@Suppress("LongParameterList")
internal class AutoSnapBinder(
    private val binding: ScannerLayoutBinding,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraBinding: DocumentScannerCameraBinding,
    private val activity: Activity?
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        // Only true acts here: false neither disables auto-snapping nor brings the hidden views
        // back.
        if (helper.configuration[params.key] as Boolean) {
            model.shutterButtonHidden = true
            // GONE, unlike INVISIBLE, also gives up the space the button took in the layout.
            binding.autoSnapBtn.visibility = View.GONE
            model.setAutoSnappingEnabled(true)
        }
    }
}
