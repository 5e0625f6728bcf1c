/*
 * Crops a Page to a polygon and rotates it in one PageImageProcessor call, emitting the processed
 * Page once as a Flow.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.PointF
import function.PageImageProcessor
import app.blobs.model.Rotation
import io.gallero.sdk.persistence.Page
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class CropAndRotateUseCase(private val pageProcessor: PageImageProcessor) {

    fun cropAndRotate(polygon: List<PointF>, rotation: Rotation, page: Page): Flow<Page> = flow {
        // Converts degrees to quarter turns with the sign flipped: 90 gives -1 and 270 gives -3,
        // while 45 gives -0.5, which toInt truncates to 0.
        val rotationQuarters = (rotation.degrees.toFloat() / -90).toInt()
        val croppedPage = pageProcessor.cropAndRotate(
            page, rotationQuarters, polygon
        )
        emit(croppedPage)
    }.take(1)
}
