package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import dn.CameraBinding
import dn.ImageFormat
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class AutoSnapProgressEnabledSetter(
    private val imageFormat: ImageFormat,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val viewBinding: CameraBinding,
    private val activity: Activity,
) : Function1<Any, Unit> {
    /**
     * The flag is re-read from the helper's configuration under params.key instead of the
     * argument; a missing or non-Boolean entry throws at the cast.
     */
    fun applyAutoSnapProgressEnabled(value: Any) {
        imageFormat.polygonView.isAutoSnapProgressEnabled =
            helper.configuration[params.key] as Boolean
    }

    override fun invoke(value: Any) {
        applyAutoSnapProgressEnabled(value)
    }
}
