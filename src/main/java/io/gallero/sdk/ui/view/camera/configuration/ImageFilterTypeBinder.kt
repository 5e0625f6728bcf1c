/*
 * Passes the ImageFilterType stored under params.key to the view model; no view is touched here.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import databinding.DocumentScannerCameraBinding
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

@Suppress("LongParameterList")
internal class ImageFilterTypeBinder(
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraBinding: DocumentScannerCameraBinding,
    private val activity: Activity?
) : (Any) -> Unit {

    /**
     * The value must already be an ImageFilterType; a raw name or ordinal is not converted and
     * fails the cast.
     */
    override fun invoke(p1: Any) =
        model.setImageFilterType(helper.configuration[params.key] as ImageFilterType)
}
