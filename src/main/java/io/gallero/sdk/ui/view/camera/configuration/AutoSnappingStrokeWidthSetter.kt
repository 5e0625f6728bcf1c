/*
 * Pushes an Int from the shared configuration into the polygon view as the stroke width of its
 * auto-snapping progress, each time the setter is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import databinding.ScannerLayoutBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class AutoSnappingStrokeWidthSetter(
    private val scannerBinding: ScannerLayoutBinding,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val viewBinding: DocumentScannerCameraBinding,
    private val activity: Activity,
) : Function1<Any, Unit> {
    /**
     * Looks up params.key in helper.configuration and casts the result to Int. A null or non-Int
     * entry throws there, so setAutoSnappingProgressStrokeWidth is never reached.
     */
    fun applyAutoSnappingStrokeWidth(value: Any) {
        scannerBinding.polygonView.setAutoSnappingProgressStrokeWidth(helper.configuration[params.key] as Int)
    }

    /**
     * Delegates to the apply method, which lets the setter serve as an (Any) -> Unit.
     */
    override fun invoke(value: Any) {
        applyAutoSnappingStrokeWidth(value)
    }
}
