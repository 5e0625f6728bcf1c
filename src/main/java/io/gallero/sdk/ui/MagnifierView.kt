package io.gallero.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A loupe over the cropping image; it follows the image it is set up with.
 */
class MagnifierView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var imageView: EditPolygonImageView? = null

    fun setupMagnifier(imageView: EditPolygonImageView) {
        this.imageView = imageView
    }
}
