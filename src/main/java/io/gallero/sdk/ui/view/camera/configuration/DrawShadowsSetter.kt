/*
 * Switches shadow drawing on the scanner's polygon view on or off, using a Boolean from the shared
 * configuration, whenever the setter is invoked as a function.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import databinding.ScannerLayoutBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class DrawShadowsSetter(
    private val scannerBinding: ScannerLayoutBinding,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val viewBinding: DocumentScannerCameraBinding,
    private val activity: Activity,
) : Function1<Any, Unit> {
    /**
     * The Boolean is read from helper.configuration under params.key. A null or non-Boolean entry
     * makes the cast throw before setDrawShadows runs.
     */
    fun applyDrawShadows(value: Any) {
        scannerBinding.polygonView.setDrawShadows(helper.configuration[params.key] as Boolean)
    }

    /**
     * Delegates to the apply method, which lets the setter serve as an (Any) -> Unit.
     */
    override fun invoke(value: Any) {
        applyDrawShadows(value)
    }
}
