package io.gallero.sdk.ui.camera

/**
 * A view that can be scaled to show a zoom the camera cannot make optically.
 */
interface UiZoomDelegate {
    fun setUiZoomLevel(zoomLevel: Float)
}
