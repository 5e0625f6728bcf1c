/*
 * Copies a Boolean from the shared configuration into the auto-snap progress flag of the scanner's
 * polygon view whenever the setter is invoked as a function.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import databinding.ScannerLayoutBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class AutoSnapProgressEnabledSetter(
    private val scannerBinding: ScannerLayoutBinding,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val viewBinding: DocumentScannerCameraBinding,
    private val activity: Activity,
) : Function1<Any, Unit> {
    /**
     * Reads the entry under params.key from helper.configuration. That entry must be a non-null
     * Boolean, or the cast throws and the flag keeps its previous value.
     */
    fun applyAutoSnapProgressEnabled(value: Any) {
        scannerBinding.polygonView.autoSnapProgressEnabled = helper.configuration[params.key] as Boolean
    }

    /**
     * Implementing Function1 lets the setter be passed wherever an (Any) -> Unit is expected. It
     * simply forwards to the apply method.
     */
    override fun invoke(value: Any) {
        applyAutoSnapProgressEnabled(value)
    }
}
