/*
 * Adapts the MRZ camera view for the NFC flow. It supplies its own layout, gives the finder
 * overlay a vertical offset from a dimension resource, and shows or hides an extra document finder
 * using the same flag as updateCameraPermissionView.
 */
package io.gallero.sdk.ui.view.nfc

import android.content.Context
import android.util.AttributeSet
import android.view.View
import io.gallero.sdk.ui.camera.FinderOverlayView
import io.gallero.sdk.ui.nfc.R
import io.gallero.sdk.ui.view.mrz.MRZCameraView

class MRZNfcCameraView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : MRZCameraView(context, attrs) {

    init {
        // Runs after the MRZCameraView constructor, so the overlay must already be in the
        // hierarchy.
        val finderOverlay = findViewById<FinderOverlayView>(R.id.finder_overlay)
        finderOverlay.setVerticalOffset(resources.getDimensionPixelSize(R.dimen.mrz_nfc_finder_vertical_offset))
    }

    override fun getLayoutRes() = R.layout.gallero_sdk_mrz_nfc_camera_view

    override fun updateCameraPermissionView(visible: Boolean) {
        super.updateCameraPermissionView(visible)
        findViewById<View>(R.id.mrz_nfc_document_finder).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

}
