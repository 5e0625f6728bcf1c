package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import dn.CameraBinding
import dn.ImageFormat
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class DrawShadowsSetter(
    private val imageFormat: ImageFormat,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val viewBinding: CameraBinding,
    private val activity: Activity,
) : Function1<Any, Unit> {
    /**
     * Reads the flag from configuration under params.key rather than the argument; the entry must
     * be a non-null Boolean or the cast throws.
     */
    fun applyDrawShadows(value: Any) {
        imageFormat.polygonView.isDrawShadows =
            helper.configuration[params.key] as Boolean
    }

    override fun invoke(value: Any) {
        applyDrawShadows(value)
    }
}
