package io.gallero.sdk.ui.camera

import android.util.Size
import android.view.Display
import androidx.camera.core.CameraInfo
import androidx.camera.core.MeteringPointFactory
import androidx.camera.view.PreviewView

/**
 * Turns touches on the preview view into metering points: the position is normalised to the view
 * size.
 */
class PreviewViewMeteringPointFactory(
    private val display: Display,
    private val cameraInfo: CameraInfo,
    private val previewSize: Size?,
    private val scaleType: PreviewView.ScaleType,
    private val width: Int,
    private val height: Int
) : MeteringPointFactory() {

    override fun convertPoint(x: Float, y: Float): FloatArray {
        if (width <= 0 || height <= 0) return floatArrayOf(0.5f, 0.5f)
        return floatArrayOf((x / width).coerceIn(0f, 1f), (y / height).coerceIn(0f, 1f))
    }
}
