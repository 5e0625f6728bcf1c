/*
 * Uses one configured color both to tint the progress indicator and as the polygon view's OK
 * stroke color.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import android.graphics.PorterDuff
import databinding.DocumentScannerCameraBinding
import databinding.ScannerLayoutBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class ProgressViewColorBinding(
    private val scannerBinding: ScannerLayoutBinding,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraBinding: DocumentScannerCameraBinding,
    private val activity: Activity,
): (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        // SRC_IN keeps the drawable's alpha and replaces its color with the configured one, so the
        // indicator keeps its shape.
        scannerBinding.progressView.indeterminateDrawable.setColorFilter(
            helper.configuration[params.key] as Int,
            PorterDuff.Mode.SRC_IN
        )

        // Reads the same entry again; a non-Int entry already throws at the first cast, so neither
        // view changes.
        scannerBinding.polygonView.setStrokeColorOK(helper.configuration[params.key] as Int)
    }
}
