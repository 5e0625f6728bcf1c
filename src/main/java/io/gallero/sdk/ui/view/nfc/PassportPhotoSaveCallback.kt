package io.gallero.sdk.ui.view.nfc

import android.graphics.Bitmap

/**
 * Receives the passport photo read from the chip (null when there is none). Implementations are
 * built by reflection, so they need a public no-argument constructor.
 */
interface PassportPhotoSaveCallback {
    fun onImageRetrieved(image: Bitmap?)
}
