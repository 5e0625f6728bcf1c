package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import dn.CameraBinding
import dn.ImageFormat
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class ShutterButtonAutoInnerColorSetter(
    private val imageFormat: ImageFormat,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val viewBinding: CameraBinding,
    private val activity: Activity,
) : Function1<Any, Unit> {
    /**
     * Reads the color from configuration under params.key, not the passed value; the entry must be
     * a non-null Int, otherwise the cast throws.
     */
    fun applyShutterButtonAutoInnerColor(value: Any) {
        imageFormat.shutterButton.shutterButtonAutoInnerColor =
            helper.configuration[params.key] as Int
    }

    override fun invoke(value: Any) {
        applyShutterButtonAutoInnerColor(value)
    }
}
