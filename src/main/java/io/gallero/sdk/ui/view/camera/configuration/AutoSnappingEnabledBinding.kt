/*
 * Forwards one boolean setting from the configuration map to the camera view model's auto-snapping
 * switch.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class AutoSnappingEnabledBinding(
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraBinding: DocumentScannerCameraBinding,
    private val activity: Activity
): (Any?) -> Unit {
    /**
     * Reads the value under params.key on every call and ignores p1; the cast throws unless the
     * entry is a non-null Boolean.
     */
    override fun invoke(p1: Any?) {
        model.setAutoSnappingEnabled(helper.configuration[params.key] as Boolean)
    }
}
