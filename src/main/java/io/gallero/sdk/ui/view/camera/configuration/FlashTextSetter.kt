/*
 * Sets the label of the scanner layout's flash text view from a String in the shared
 * configuration, whenever the setter is invoked as a function.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import databinding.ScannerLayoutBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class FlashTextSetter(
    private val scannerBinding: ScannerLayoutBinding,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val viewBinding: DocumentScannerCameraBinding,
    private val activity: Activity,
) : Function1<Any, Unit> {
    /**
     * Reads params.key from helper.configuration and casts it to String. A null or non-String
     * entry throws, and the label keeps its current text.
     */
    fun applyFlashText(value: Any) {
        scannerBinding.flashTextView.text =
            helper.configuration[params.key] as String
    }

    /**
     * Forwards to the apply method, which lets the setter be used as an (Any) -> Unit.
     */
    override fun invoke(value: Any) {
        applyFlashText(value)
    }
}
