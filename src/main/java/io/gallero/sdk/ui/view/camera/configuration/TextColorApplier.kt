/*
 * Applies one configured color to the save button's text and drawables and to the title. It also
 * colors the camera permission prompt's description, button and icon.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import android.graphics.PorterDuff
import databinding.DocumentScannerCameraBinding
import databinding.ScannerLayoutBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class TextColorApplier(
    private val scannerLayout: ScannerLayoutBinding,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraViewBinding: DocumentScannerCameraBinding,
    private val activity: Activity
) : (Any) -> Unit {

    override fun invoke(receiver: Any) {
        // The entry must be a non-null Int; otherwise the cast throws before any view is
        // recolored.
        val color: Int = helper.configuration[params.key] as Int
        scannerLayout.run {
            saveBtn.setTextColor(color)
            saveBtn.compoundDrawables.forEach {
                // compoundDrawables returns four slots (left, top, right, bottom) that are null
                // when unset, hence the safe call. SRC_IN keeps each drawable's shape and replaces
                // its color.
                it?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
            titleView.setTextColor(color)
        }
        cameraViewBinding.cameraView.permissionBinding.run {
            cameraPermissionDescription.setTextColor(color)
            enableCameraBtn.setTextColor(color)
            cameraPermissionIcon.setColorFilter(color)
        }
    }
}
