package io.gallero.sdk.ui.view.interactor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.blobs.strategy.PageImageProvider
import app.blobs.strategy.PageImageSource
import function.PageImageProcessor
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.RotateOperation
import java.io.IOException
import java.util.Collections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow

class DetectSaveMultipleObjectsUseCase(
    private val pageProcessor: PageImageProcessor,
    private val pageFileStorage: PageImageProvider,
    private val imageProcessor: ImageProcessor,
    private val multipleObjectsDetector: MultipleObjectsDetector
) {

    /**
     * Detect objects on original fullBitmap create pages with cropped images and save these pages in data storage
     * @param bitmap image
     * @return list of pages with cropped and processed images
     */
    @Throws(IOException::class)
    internal fun detectObjectsIntoPages(
        bitmap: Bitmap,
        captureInfo: CaptureInfo,
    ): List<Page> {
        // If no objects are detected, the result is an empty page list and no page ids are
        // created.
        val objects = multipleObjectsDetector.detectOnBitmap(bitmap)
        val pages = mutableListOf<Page>()
        val pageImageSource = if (captureInfo.isCapturedAutomatically) PageImageSource.AUTOSNAPPING else PageImageSource.MANUAL_SNAP
        for (obj in objects) {
            // Each object gets its own page id from the same full bitmap, so one capture can yield
            // several pages.
            val pageId = pageFileStorage.createPageId(bitmap)
            // Each page starts with an empty polygon, OK status and no filter, and is then cropped
            // to its object's polygon.
            var page = Page(pageId, Collections.emptyList(), DetectionResult.OK, ImageFilterType.NONE, pageImageSource = pageImageSource)
            page = pageProcessor.cropAndRotate(page, 0, obj.polygonF)
            pages.add(page)
        }
        return pages
    }

    /**
     * Decode image and rotate it to specific orientation.
     * @param imageOrientation - the degrees to rotate the image in
     * @return bitmap
     */
    internal fun encodeAndRotateImage(image: ByteArray, imageOrientation: Int): Bitmap {
        val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size)
        // The !! turns a null result from processBitmap into a NullPointerException.
        return imageProcessor.processBitmap(bitmap, listOf(RotateOperation(imageOrientation)))!!
    }

    /**
    * Async method to crop and emit pages
    */
    fun detectAndSave(image: ByteArray, captureInfo: CaptureInfo): Flow<List<Page>> = flow {
        // Decoding, detection and page creation run only when the flow is collected, and an
        // IOException reaches the collector.
        val bitmap = encodeAndRotateImage(image, captureInfo.imageOrientation)
        val pages = detectObjectsIntoPages(bitmap, captureInfo)
        emit(pages)
    }.buffer(1)
}
