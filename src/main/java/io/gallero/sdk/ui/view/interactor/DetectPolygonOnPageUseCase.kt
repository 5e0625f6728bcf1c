/*
 * Loads a page's original bitmap, runs contour detection on it, and emits one BitmapLines with the
 * polygon, vertical and horizontal lines and that bitmap, or null when no bitmap is returned. The
 * flow runs each time it is collected. buffer(1) lets it run one result ahead of a slow collector.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.Bitmap
import android.graphics.PointF
import app.blobs.strategy.PageImageProvider
import geometry.PolygonProvider
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.core.contourdetector.Line2D
import io.gallero.sdk.persistence.Page
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow

class DetectPolygonOnPageUseCase(
    private val contourDetector: ContourDetector,
    private val pageFileStorage: PageImageProvider
) {

    /**
     * Async method to run and emit polygon, lines and bitmap
     */
    suspend fun detectPolygonOnPage(page: Page): Flow<BitmapLines?> = flow {
        val imageUri = pageFileStorage.getPageBitmap(page.pageId, PageImageProvider.PageImageType.ORIGINAL)
        if (imageUri === null) {
            emit(null)
            return@flow
        }
        // The lines and polygonF are read from the detector's properties after this call, so
        // detect must run first for them to belong to this image.
        val detectionResult = contourDetector.detect(imageUri)
        val result = when (detectionResult) {
            // For the four OK results the detected polygon is kept as is, and it may be empty.
            DetectionResult.OK,
            DetectionResult.OK_BUT_BAD_ANGLES,
            DetectionResult.OK_BUT_TOO_SMALL,
            DetectionResult.OK_BUT_BAD_ASPECT_RATIO -> {
                val h = contourDetector.horizontalLines
                val v = contourDetector.verticalLines
                val p = contourDetector.polygonF ?: emptyList()
                BitmapLines(p, v, h, imageUri)
            }
            else -> {
                // Fall back to the full page polygon when nothing was detected
                val detected = contourDetector.polygonF ?: emptyList()
                // For any other result, a null or empty polygon becomes the full polygon, so this
                // branch never returns an empty polygon.
                val p = if (detected.isEmpty()) PolygonProvider.getFullPolygon() else detected
                val h = contourDetector.horizontalLines
                val v = contourDetector.verticalLines
                BitmapLines(p, v, h, imageUri)
            }
        }
        emit(result)
    }.buffer(1)

    /**
     * vertical and horizontal stay nullable because the detector's line lists are passed through
     * unchanged.
     */
    data class BitmapLines(val polygon: List<PointF>, val vertical: List<Line2D>?, val horizontal: List<Line2D>?, val bitmap: Bitmap)
}
