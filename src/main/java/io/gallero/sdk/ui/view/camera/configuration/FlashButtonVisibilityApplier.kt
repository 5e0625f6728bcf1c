/*
 * Shows or hides the flash button from a configured flag and from whether the device reports a
 * camera flash.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import databinding.DocumentScannerCameraBinding
import databinding.ScannerLayoutBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class FlashButtonVisibilityApplier(
    private val scannerLayout: ScannerLayoutBinding,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraViewBinding: DocumentScannerCameraBinding,
    private val activity: Activity
) : (Any) -> Unit {
    /**
     * Inside run, context comes from the button itself. Because || short-circuits, the package
     * manager is queried only when the flag is false.
     */
    override fun invoke(receiver: Any): Unit = scannerLayout.flashBtn.run {
        // Hidden when the configuration says so or the device has no camera flash
        val hasFlash = helper.configuration[params.key] as Boolean ||
            !context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        // Flag false on a device with a flash gives VISIBLE. Flag true, or flag false on a device
        // without a flash, gives GONE.
        visibility = if (hasFlash) View.GONE else View.VISIBLE
    }
}
