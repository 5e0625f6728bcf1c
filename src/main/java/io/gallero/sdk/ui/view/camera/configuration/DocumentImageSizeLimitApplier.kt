package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel
import app.blobs.strategy.PageProcessor

internal class DocumentImageSizeLimitApplier(
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraViewBinding: DocumentScannerViewBinding,
    private val activity: Activity
) : (Any) -> Unit {
    /**
     * The cast runs before the view model is touched, so a value of another type throws and leaves
     * the old limit in place.
     */
    override fun invoke(receiver: Any): Unit = (helper.configuration[params.key] as PageProcessor.Configuration2.Size).let {
        model.documentImageSizeLimit = it
    }
}
