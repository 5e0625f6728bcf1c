/*
 * Pushes a colour Int from the shared configuration into the polygon view as the stroke colour of
 * its auto-snapping progress, each time the setter is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import databinding.ScannerLayoutBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class AutoSnappingStrokeColorSetter(
    private val scannerBinding: ScannerLayoutBinding,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val viewBinding: DocumentScannerCameraBinding,
    private val activity: Activity,
) : Function1<Any, Unit> {
    /**
     * The value comes from helper.configuration under params.key and must be a non-null Int. A
     * null or any other type makes the cast throw before the view is changed.
     */
    fun applyAutoSnappingStrokeColor(value: Any) {
        scannerBinding.polygonView.setAutoSnappingProgressStrokeColor(helper.configuration[params.key] as Int)
    }

    /**
     * Forwards to the apply method so the setter can serve as an (Any) -> Unit.
     */
    override fun invoke(value: Any) {
        applyAutoSnappingStrokeColor(value)
    }
}
