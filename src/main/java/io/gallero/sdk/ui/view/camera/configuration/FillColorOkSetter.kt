package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import dn.CameraBinding
import dn.ImageFormat
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class FillColorOkSetter(
    private val imageFormat: ImageFormat,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val viewBinding: CameraBinding,
    private val activity: Activity,
) : Function1<Any, Unit> {
    /**
     * Reads the color from the helper's configuration under params.key, not from the argument; a
     * missing or non-Int entry throws at the cast.
     */
    fun applyFillColorOk(value: Any) {
        imageFormat.polygonView.fillColorOK =
            helper.configuration[params.key] as Int
    }

    override fun invoke(value: Any) {
        applyFillColorOk(value)
    }
}
