/*
 * Reads finder_view_id once, when the object is built, and falls back to View.NO_ID when the
 * attribute is not set. The TypedArray is recycled right after that single read.
 */
package io.gallero.sdk.ui.camera.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import de.mycrafty.mycrafty.R

/**
 * Reads the finder view id from the camera view's finder_view_id attribute.
 */
class FinderViewAttributeHandlerImpl(context: Context, attrs: AttributeSet?) : FinderViewAttributeHandler {
    private val finderViewId: Int

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.FinderViewAttributeHandler)
        finderViewId = array.getResourceId(R.styleable.FinderViewAttributeHandler_finder_view_id, View.NO_ID)
        array.recycle()
    }

    override fun getFinderViewId(): Int = finderViewId
}
