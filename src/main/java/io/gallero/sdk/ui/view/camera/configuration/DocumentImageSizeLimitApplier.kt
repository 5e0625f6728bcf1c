/*
 * Passes the configured document image size limit, a PageProcessor.Configuration.Size, to the view
 * model each time invoke runs.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel
import app.blobs.strategy.PageProcessor

internal class DocumentImageSizeLimitApplier(
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraViewBinding: DocumentScannerCameraBinding,
    private val activity: Activity
) : (Any) -> Unit {
    /**
     * The cast happens before the model is touched, so a missing or mistyped entry throws without
     * changing the model.
     */
    override fun invoke(receiver: Any): Unit = (helper.configuration[params.key] as PageProcessor.Configuration.Size).let {
        model.setDocumentImageSizeLimit(it)
    }
}
