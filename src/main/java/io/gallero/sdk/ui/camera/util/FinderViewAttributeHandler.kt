package io.gallero.sdk.ui.camera.util

/**
 * A camera view that knows the id of its finder view.
 */
interface FinderViewAttributeHandler {
    fun getFinderViewId(): Int
}
