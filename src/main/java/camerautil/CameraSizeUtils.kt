package camerautil

import android.hardware.Camera
import kotlin.math.abs

/**
 * Picks picture and preview sizes among those a camera supports.
 */
object CameraSizeUtils {

    /**
     * The largest supported picture size, or the current one when none is listed.
     */
    @JvmStatic
    fun getDefaultPictureSize(parameters: Camera.Parameters): Camera.Size =
        parameters.supportedPictureSizes?.maxByOrNull { it.width.toLong() * it.height } ?: parameters.pictureSize

    /**
     * The preview size whose aspect ratio is closest to the given one, the largest among equals.
     */
    @JvmStatic
    fun getOptimalPreviewSize(sizes: List<Camera.Size>, aspectRatio: Double): Camera.Size =
        sizes.minWithOrNull(
            compareBy<Camera.Size> { abs(it.width.toDouble() / it.height - aspectRatio) }
                .thenByDescending { it.width.toLong() * it.height }
        ) ?: sizes.first()
}
