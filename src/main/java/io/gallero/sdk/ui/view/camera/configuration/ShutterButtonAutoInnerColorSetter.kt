/*
 * Applies a colour Int from the shared configuration to the shutter button's inner colour in auto
 * mode, whenever the setter is invoked as a function.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import databinding.ScannerLayoutBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class ShutterButtonAutoInnerColorSetter(
    private val scannerBinding: ScannerLayoutBinding,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val viewBinding: DocumentScannerCameraBinding,
    private val activity: Activity,
) : Function1<Any, Unit> {
    /**
     * The value is looked up in helper.configuration under params.key and must be a non-null Int.
     * Otherwise the cast throws and the shutter button keeps its existing inner colour.
     */
    fun applyShutterButtonAutoInnerColor(value: Any) {
        scannerBinding.shutterButton.shutterButtonAutoInnerColor =
            helper.configuration[params.key] as Int
    }

    /**
     * Delegates to the apply method, which lets the setter serve as an (Any) -> Unit.
     */
    override fun invoke(value: Any) {
        applyShutterButtonAutoInnerColor(value)
    }
}
