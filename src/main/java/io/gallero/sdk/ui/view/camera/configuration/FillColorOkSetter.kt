/*
 * Applies a colour Int from the shared configuration as the polygon view's "OK" fill colour, each
 * time the setter is invoked as a function.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import databinding.ScannerLayoutBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class FillColorOkSetter(
    private val scannerBinding: ScannerLayoutBinding,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val viewBinding: DocumentScannerCameraBinding,
    private val activity: Activity,
) : Function1<Any, Unit> {
    /**
     * Casts the entry under params.key in helper.configuration to Int. A null or wrongly typed
     * entry throws there, so setFillColorOK is not called.
     */
    fun applyFillColorOk(value: Any) {
        scannerBinding.polygonView.setFillColorOK(helper.configuration[params.key] as Int)
    }

    /**
     * Forwards to the apply method so the setter can be passed as an (Any) -> Unit.
     */
    override fun invoke(value: Any) {
        applyFillColorOk(value)
    }
}
