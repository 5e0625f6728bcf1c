package io.gallero.sdk.ui.camera.util

import android.content.Context
import android.content.res.Configuration
import android.util.Size
import android.view.Surface
import android.view.View

/**
 * How a camera buffer is scaled into a view.
 */
object ScaleTypeTransform {

    @JvmStatic
    fun rotationDegreesFromSurfaceRotation(rotation: Int): Int = when (rotation) {
        Surface.ROTATION_90 -> 90
        Surface.ROTATION_180 -> 180
        Surface.ROTATION_270 -> 270
        else -> 0
    }

    /**
     * Whether the device's natural orientation is portrait.
     */
    @JvmStatic
    fun isNaturalPortrait(context: Context, rotation: Int): Boolean {
        val portrait = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        val turned = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270
        return portrait != turned
    }

    /**
     * Scale of the view's width and height at which the buffer covers the whole view.
     */
    @JvmStatic
    fun getFillScaleWithBufferAspectRatio(view: View, bufferSize: Size): android.util.Pair<Float, Float> {
        val ratios = ratios(view, bufferSize)
        val widthRatio = ratios.first
        val heightRatio = ratios.second
        val scale = maxOf(widthRatio, heightRatio)
        return android.util.Pair(bufferSize.width * scale / view.measuredWidth, bufferSize.height * scale / view.measuredHeight)
    }

    /**
     * Scale of the view's width and height at which the whole buffer fits in the view.
     */
    @JvmStatic
    fun getFitScaleWithBufferAspectRatio(view: View, bufferSize: Size): android.util.Pair<Float, Float> {
        val ratios = ratios(view, bufferSize)
        val widthRatio = ratios.first
        val heightRatio = ratios.second
        val scale = minOf(widthRatio, heightRatio)
        return android.util.Pair(bufferSize.width * scale / view.measuredWidth, bufferSize.height * scale / view.measuredHeight)
    }

    private fun ratios(view: View, bufferSize: Size): kotlin.Pair<Float, Float> {
        if (view.measuredWidth == 0 || view.measuredHeight == 0 || bufferSize.width == 0 || bufferSize.height == 0) {
            return kotlin.Pair(1f, 1f)
        }
        return kotlin.Pair(view.measuredWidth.toFloat() / bufferSize.width, view.measuredHeight.toFloat() / bufferSize.height)
    }
}
