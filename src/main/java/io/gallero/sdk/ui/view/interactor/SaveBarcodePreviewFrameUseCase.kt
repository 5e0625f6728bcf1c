/*
 * Writes a bitmap as a JPEG into the barcode images directory inside a cold flow. It runs only
 * when collected and emits the new file's path.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.Bitmap
import app.blobs.strategy.BarcodeImageStorage
import file.storage.BitmapStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.File
import java.util.UUID

/**
 * Saves the camera frame a barcode was found in as a JPEG and gives its path.
 */
class SaveBarcodePreviewFrameUseCase(
    private val barcodeFileStorage: BarcodeImageStorage,
    private val imageFileIOProcessor: BitmapStorage
) {
    fun savePreviewFrame(frame: Bitmap): Flow<String> = flow {
        // mkdirs creates the directory when missing; its boolean result is not checked here.
        val directory = barcodeFileStorage.getBarcodeImagesDirectory().apply { mkdirs() }
        // A random UUID name gives each call a new file, so earlier frames are never overwritten.
        val file = File(directory, "${UUID.randomUUID()}.jpg")
        imageFileIOProcessor.writeBitmap(frame, Bitmap.CompressFormat.JPEG, JPEG_QUALITY, file)
        emit(file.path)
    }

    private companion object {
        const val JPEG_QUALITY = 90
    }
}
