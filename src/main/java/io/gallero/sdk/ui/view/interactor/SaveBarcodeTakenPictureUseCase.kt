/*
 * Decodes the picture bytes and rotates the bitmap by the orientation in degrees when needed. It
 * then writes the bitmap as a JPEG under a random UUID name in the barcode images directory. The
 * cold flow does this when collected and emits the path.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import app.blobs.strategy.BarcodeImageStorage
import file.storage.BitmapStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.File
import java.io.IOException
import java.util.UUID

/**
 * Saves a snapped picture, turned upright by its orientation, as a JPEG and gives its path.
 */
class SaveBarcodeTakenPictureUseCase(
    private val barcodeFileStorage: BarcodeImageStorage,
    private val imageFileIOProcessor: BitmapStorage
) {
    fun saveTakenPicture(image: ByteArray, orientation: Int): Flow<String> = flow {
        // Bytes that cannot be decoded make decodeByteArray return null. This becomes an
        // IOException that fails the flow before any directory or file is touched.
        val decoded = BitmapFactory.decodeByteArray(image, 0, image.size) ?: throw IOException("Cannot decode the picture")
        // Only multiples of 360 skip rotation: 0 or 720 keep the decoded bitmap, while 90 or -90
        // make a new bitmap.
        val bitmap = if (orientation % 360 != 0) {
            // The last argument turns on filtering. For a 90 or 270 turn the new bitmap's width
            // and height swap, for example 4000x3000 becomes 3000x4000.
            Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, Matrix().apply { postRotate(orientation.toFloat()) }, true)
        } else decoded
        val directory = barcodeFileStorage.getBarcodeImagesDirectory().apply { mkdirs() }
        val file = File(directory, "${UUID.randomUUID()}.jpg")
        imageFileIOProcessor.writeBitmap(bitmap, Bitmap.CompressFormat.JPEG, JPEG_QUALITY, file)
        emit(file.path)
    }

    private companion object {
        const val JPEG_QUALITY = 90
    }
}
