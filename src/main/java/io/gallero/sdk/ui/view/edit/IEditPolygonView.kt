/*
 * Defines the cropping view's contract. The view is handed a ViewModel, reads the state to draw
 * from its StateFlows and reports each user action through the on… callbacks.
 */
package io.gallero.sdk.ui.view.edit

import android.graphics.Bitmap
import android.graphics.PointF
import app.blobs.model.Rotation
import io.gallero.sdk.core.contourdetector.Line2D
import kotlinx.coroutines.flow.StateFlow

/**
 * The cropping view: shows a page with its polygon and passes the user's actions to its view model.
 */
interface IEditPolygonView {
    /**
     * Binds the view to its state source. Each StateFlow always holds a current value, so the view
     * can read the polygon, image, lines and flags as soon as it is attached.
     */
    fun attachViewModel(viewModel: ViewModel)

    interface ViewModel {
        val polygon: StateFlow<List<PointF>>
        val image: StateFlow<Bitmap>
        val horizontal: StateFlow<List<Line2D>>
        val vertical: StateFlow<List<Line2D>>
        val fullPolygonSelected: StateFlow<Boolean>
        val isProcessing: StateFlow<Boolean>
        val rotation: StateFlow<Rotation>

        fun onCancelClick()
        fun onDetectClick()
        fun onLicenseInvalid()
        fun onPolygonUpdated(polygon: List<PointF>)
        fun onResetClick()
        fun onRotateClick()
        fun onSaveClick()
        fun onSelectedPolygonStateChanged(isFullPolygonSelected: Boolean)
    }
}
