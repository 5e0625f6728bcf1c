/*
 * Decodes a camera picture's compressed bytes into a Bitmap, downsampled by a scale factor and
 * rotated by a given angle, and emits it once as a Flow.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

internal class ConvertCameraPictureToBitmapUseCase {

    fun convert(image: ByteArray, imageOrientation: Int, scaleFactor: Int): Flow<Bitmap> = flow {
        val options = BitmapFactory.Options().apply {
            // inSampleSize shrinks decoding; for example, 4 yields a quarter of the width and
            // height, and values below 1 act as 1.
            inSampleSize = scaleFactor
        }
        var bitmap = BitmapFactory.decodeByteArray(image, 0, image.size, options)
        // Only positive angles rotate; 0 or a negative value emits the decoded bitmap unchanged.
        if (imageOrientation > 0) {
            val matrix = Matrix()
            matrix.setRotate(
                imageOrientation.toFloat(),
                bitmap.width / 2f,
                bitmap.height / 2f
            )
            // createBitmap sizes the result to the rotated bounds, so a 4000x3000 decode rotated
            // by 90 becomes 3000x4000, with filtering off.
            bitmap = Bitmap.createBitmap(
                bitmap, 0, 0,
                bitmap.width, bitmap.height, matrix, false
            )
        }
        emit(bitmap)
    }.take(1)
}
