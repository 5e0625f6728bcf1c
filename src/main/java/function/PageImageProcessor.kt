package function

import android.graphics.Bitmap
import android.graphics.PointF
import app.blobs.strategy.PageImageProvider
import geometry.PolygonProvider
import io.BitmapUtils.scaleToFit
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.exceptions.files.FileAccessException
import io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.process.CropOperation
import io.gallero.sdk.process.FilterOperation
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.Operation
import io.gallero.sdk.process.RotateOperation
import io.gallero.sdk.process.TuneOperation
import java.io.File
import kotlin.math.abs

/**
 * Each public method reads a stored page image, writes the derived images back through
 * pageFileStorage and returns page.copy with the changed fields.
 */
class PageImageProcessor(
    private val pageFileStorage: PageImageProvider,
    private val contourDetector: ContourDetector,
    private val imageProcessor: ImageProcessor,
) {

    /**
     * Helper function, that converts from rotation times to degrees (-1 == 90 degrees, 2 == 180 degrees etc)
     *
     * @param times - rotation times (90 degrees to one side per one time).
     * @return rotation degrees.
     */
    private fun toRotationDegrees(times: Int): Int {
        // Positive times turn clockwise by 90 each and negative times turn the other way. For
        // example, 1 gives -90, which becomes 270; -1 gives 90; 2 gives 180. Positive times land
        // in 1..360, so 4 gives 360; zero and negative times land in 0..359.
        val degrees = times * -1 * 90
        return if (degrees < 0) 360 - abs(degrees) % 360 else degrees % 360
    }

    /**
     * Helper function, that scales bitmap if needed
     *
     * @param b result bitmap.
     * @return scaled bitmap.
     */
    private fun limitImageSize(b: Bitmap, imageSizeLimit: Page.SizeLimit): Bitmap {
        // Int.MAX_VALUE in either dimension means no limit. Scaling happens only when both
        // dimensions are bounded.
        return if (imageSizeLimit.height != Int.MAX_VALUE && imageSizeLimit.width != Int.MAX_VALUE) {
            b.scaleToFit(imageSizeLimit.width, imageSizeLimit.height)
        } else {
            b
        }
    }

    /**
     * Helper function, that builds a sequence of operations for crop and filter and applies it
     *
     * @param polygon - a sequence of edges that surround image part for cropping.
     * @param page - page with filters and tunes.
     * @param degrees - degrees to rotate.
     * @return filtered and cropped bitmap (or null if bitmap couldn't be processed)
     */
    private fun applyCropAndFilter(
        processor: ImageProcessor,
        originalBitmap: Bitmap,
        polygon: List<PointF>,
        page: Page,
        degrees: Int = 0,
    ): Bitmap? {
        // The crop runs first so that the filter and tunes act only on the cropped area. Rotation
        // is always last.
        val ops = mutableListOf<Operation>(CropOperation(polygon))
        ops.addAll(buildOperations(page.filterOrder, page.filter, page.tunes))
        // A rotation of 0 is skipped rather than added as an empty operation.
        if (degrees != 0) {
            ops.add(RotateOperation(degrees))
        }
        return processor.processBitmap(originalBitmap, ops)
    }

    private fun buildOperations(
        order: Int,
        filter: ImageFilterType,
        tunes: List<TuneOperation>,
    ): List<Operation> {
        // The order splits the tunes around the filter. With tunes [a, b, c] and order 2, the
        // result is a, b, filter, c; with order 0 the filter comes first. The order must lie in
        // 0..tunes.size: take throws on a negative count, and takeLast throws when order exceeds
        // the size.
        val list = arrayListOf<Operation>()
        list.addAll(tunes.take(order))
        list.add(FilterOperation(filter))
        list.addAll(tunes.takeLast(tunes.size - order))
        return list
    }

    /**
     * Helper function, that changes bitmap's rotation and saves to the file.
     *
     * @param image - bitmap to rotate;
     * @param degrees - rotation degrees;
     * @param imageType - what type of image should be updated.
     */
    @Throws(BitmapAccessException::class)
    private fun rotateAndSave(
        image: Bitmap,
        degrees: Int,
        pageId: String,
        imageType: PageImageProvider.PageImageType,
        imageProcessor: ImageProcessor,
    ) {
        // A null result becomes an exception. The input bitmap is not recycled here, so the caller
        // still owns it.
        val rotatedImage = imageProcessor.processBitmap(image, listOf(RotateOperation(degrees))) ?: throw BitmapAccessException("Unable to rotate")
        pageFileStorage.updatePage(rotatedImage, pageId, imageType)
        rotatedImage.recycle()
    }

    /**
     * Applies selected filter for the page
     *
     * @param page - page with filters and tunes.
     * @param imageFilter - filter to apply.
     * @return Page object with updated filter type.
     * @throws BitmapAccessException in case of empty storage.
     * @throws FileAccessException in case of empty storage.
     */
    @Throws(FileAccessException::class, BitmapAccessException::class)
    fun applyFilter(page: Page, imageFilter: ImageFilterType): Page {
        // Keeps the page's current tunes and order and changes only the filter.
        return applyFilterAndTunes(page, imageFilter, page.tunes, page.filterOrder)
    }

    /**
     * Applies filter & tunes on the unfiltered document image of the page<br></br>
     * and saves the result as the document image of this page.
     *
     * @param page - page with filters and tunes.
     * @param imageFilter - filter to apply.
     * @param tunes - a list of tune operations.
     * @param order - order of tunes operations and filter.
     * @return Page object with updated filter type.
     * @throws BitmapAccessException in case of empty storage or bitmap was not created.
     * @throws FileAccessException in case of empty storage.
     */
    @Throws(FileAccessException::class, BitmapAccessException::class)
    fun applyFilterAndTunes(
        page: Page,
        imageFilter: ImageFilterType,
        tunes: List<TuneOperation>,
        order: Int,
    ): Page {
        // This starts from the unfiltered image, so repeated filter changes do not stack on an
        // already filtered result.
        val uri =
            pageFileStorage.getPageUri(page.pageId, PageImageProvider.PageImageType.UNFILTERED_DOCUMENT)
        if (!File(uri.path).exists()) {
            throw FileAccessException("Unfiltered document image does not exists for this page.")
        }
        val srcBitmap =
            pageFileStorage.getPageBitmap(page.pageId, PageImageProvider.PageImageType.UNFILTERED_DOCUMENT)
        val b = srcBitmap?.let {
            imageProcessor.processBitmap(it, buildOperations(order, imageFilter, tunes))
        } ?: throw BitmapAccessException("Unable to apply filter and tunes")
        pageFileStorage.updatePage(b, page.pageId, PageImageProvider.PageImageType.DOCUMENT)
        b.recycle()
        // The filter, tunes and order passed in are stored on the returned page.
        return page.copy(filter = imageFilter, tunes = tunes, filterOrder = order)
    }

    /**
     * Crop&rotate operation. Steps of this operation are:
     * - Crop + Rotate applies to the original image, and saves that to the unfiltered document file;
     * - Crop + Filter + Rotate applies to the original image, and saves that to the document file;
     * - Rotate applies to the original image;
     * - filtered previews are deleted.
     *
     * @param page to be updated.
     * @param rotation Rotation times to rotate image.
     * @param inputPolygon of 4 point to crop image.
     * @return updated page.
     * @throws FileAccessException if fetching file fails;
     * @throws BitmapAccessException if bitmap saving fails.
     */
    @Throws(FileAccessException::class, BitmapAccessException::class)
    fun cropAndRotate(page: Page, rotation: Int, inputPolygon: List<PointF>): Page {
        val pageId = page.pageId
        val originalUri =
            pageFileStorage.getPageUri(pageId, PageImageProvider.PageImageType.ORIGINAL)
        if (!File(originalUri.path).exists()) {
            throw FileAccessException("Original image does not exists for this page.")
        }
        val degrees = toRotationDegrees(rotation)
        val srcBitmap =
            pageFileStorage.getPageBitmap(pageId, PageImageProvider.PageImageType.ORIGINAL)
        // The crop comes before the rotation because inputPolygon is in the unrotated original's
        // coordinates. For the same reason, the original file is rotated only after both document
        // images are written.
        val ops = mutableListOf<Operation>(CropOperation(inputPolygon), RotateOperation(degrees))
        val b = srcBitmap?.let {
            imageProcessor.processBitmap(it, ops)
        } ?: throw BitmapAccessException("Unable to crop and rotate")
        val limitedB = limitImageSize(b, page.documentImageSizeLimit)
        pageFileStorage.updatePage(limitedB, pageId, PageImageProvider.PageImageType.UNFILTERED_DOCUMENT)
        limitedB.recycle()
        // then we update the filtered image
        val filteredB = applyCropAndFilter(imageProcessor, srcBitmap, inputPolygon, page, degrees)
            ?: throw BitmapAccessException("Unable to filter")
        // The document image is filtered again from srcBitmap, not from the unfiltered result,
        // which has already been recycled.
        val limitedFilteredB = limitImageSize(filteredB, page.documentImageSizeLimit)
        pageFileStorage.updatePage(limitedFilteredB, pageId, PageImageProvider.PageImageType.DOCUMENT)
        limitedFilteredB.recycle()
        // rotate original
        rotateAndSave(srcBitmap, degrees, pageId, PageImageProvider.PageImageType.ORIGINAL, imageProcessor)
        // srcBitmap is recycled only after rotateAndSave has read it.
        srcBitmap.recycle()
        pageFileStorage.deleteFilteredPreviews(pageId)
        // The polygon is rotated by the same degrees, so it keeps matching the rotated original.
        // An empty polygon is returned as is.
        return page.copy(polygon = if (inputPolygon.isNotEmpty()) PolygonProvider.rotatePolygon(inputPolygon, degrees) else inputPolygon)
    }

    /**
     * Rotates the original, document and unfiltered images
     *
     * @param page - page with filters and tunes.
     * @param rotation - rotation times (90 degrees per rotation).
     * @return Page object with updated polygon.
     * @throws BitmapAccessException in case of empty storage or bitmap was not created.
     * @throws FileAccessException in case of empty storage.
     */
    @Throws(FileAccessException::class, BitmapAccessException::class)
    fun rotatePage(page: Page, rotation: Int): Page {
        val pageId = page.pageId
        val originalUri =
            pageFileStorage.getPageUri(pageId, PageImageProvider.PageImageType.ORIGINAL)
        if (!File(originalUri.path).exists()) {
            throw FileAccessException("Original image does not exists for this page.")
        }
        // The same degrees are applied to every image, so all stored versions stay aligned with
        // each other and with the polygon.
        val degrees = toRotationDegrees(rotation)

        val originalB = pageFileStorage.getPageBitmap(page.pageId, PageImageProvider.PageImageType.ORIGINAL)
        originalB?.let {
            rotateAndSave(it, degrees, page.pageId, PageImageProvider.PageImageType.ORIGINAL, imageProcessor)
            it.recycle()
        }

        // The document and unfiltered images are optional and are skipped when their files are
        // absent.
        val documentUri =
            pageFileStorage.getPageUri(page.pageId, PageImageProvider.PageImageType.DOCUMENT)
        if (File(documentUri.path).exists()) {
            val documentB = pageFileStorage.getPageBitmap(page.pageId, PageImageProvider.PageImageType.DOCUMENT)
            documentB?.let {
                rotateAndSave(it, degrees, page.pageId, PageImageProvider.PageImageType.DOCUMENT, imageProcessor)
                it.recycle()
            }
        }

        val unfilteredUri =
            pageFileStorage.getPageUri(page.pageId, PageImageProvider.PageImageType.UNFILTERED_DOCUMENT)

        if (File(unfilteredUri.path).exists()) {
            val unfilteredB = pageFileStorage.getPageBitmap(page.pageId, PageImageProvider.PageImageType.UNFILTERED_DOCUMENT)
            unfilteredB?.let {
                rotateAndSave(it, degrees, page.pageId, PageImageProvider.PageImageType.UNFILTERED_DOCUMENT, imageProcessor)
                it.recycle()
            }
        }

        // The previews were made from the unrotated image, so they are dropped.
        pageFileStorage.deleteFilteredPreviews(page.pageId)

        return page.copy(polygon = if (page.polygon.isNotEmpty()) PolygonProvider.rotatePolygon(page.polygon, degrees) else page.polygon)
    }

    /**
     * Detects and crops the document.
     *
     * @throws FileAccessException if there are missing files to work with
     * @throws BitmapAccessException if bitmap saving failed
     * @param page - page with filters and tunes.
     * @return Page object with updated polygon and detection result.
     */
    @Throws(FileAccessException::class, BitmapAccessException::class)
    fun detectAndCrop(page: Page): Page {
        val pageId = page.pageId
        val originalUri =
            pageFileStorage.getPageUri(pageId, PageImageProvider.PageImageType.ORIGINAL)
        if (!File(originalUri.path).exists()) {
            throw FileAccessException("Original image does not exists for this page.")
        }
        val srcBitmap = pageFileStorage.getPageBitmap(page.pageId, PageImageProvider.PageImageType.ORIGINAL)

        // If the original cannot be read or no contour is detected, the page is returned unchanged
        // and no files are written.
        if (srcBitmap != null) {
            val result: DetectionResult? = contourDetector.detect(srcBitmap)
            result?.let {
                // A missing polygon falls back to an empty list.
                val pointFPolygon = contourDetector.polygonF ?: listOf<PointF>()
                // crop and filter image
                val croppedBitmap = applyCropAndFilter(imageProcessor, srcBitmap, pointFPolygon, page)
                // limit img size
                val scaledB = if (page.documentImageSizeLimit.height != Int.MAX_VALUE && page.documentImageSizeLimit.width != Int.MAX_VALUE) {
                    croppedBitmap?.let { it.scaleToFit(page.documentImageSizeLimit.width, page.documentImageSizeLimit.height) }
                } else {
                    croppedBitmap
                } ?: throw BitmapAccessException("Unable to scale image")
                // With no filter, the filtered and unfiltered images are the same, so the scaled
                // bitmap is reused. Otherwise a crop-only copy is made, and that copy is not
                // size-limited.
                val unfilteredCropppedB =
                    if (page.filter != ImageFilterType.NONE) imageProcessor.processBitmap(srcBitmap, listOf(CropOperation(pointFPolygon))) else scaledB
                unfilteredCropppedB?.let {
                    pageFileStorage.updatePage(scaledB, page.pageId, PageImageProvider.PageImageType.DOCUMENT)
                    pageFileStorage.updatePage(it, page.pageId, PageImageProvider.PageImageType.UNFILTERED_DOCUMENT)
                    pageFileStorage.deleteFilteredPreviews(page.pageId)
                    srcBitmap.recycle()
                    scaledB.recycle()
                    it.recycle()
                    if (croppedBitmap != null) croppedBitmap.recycle()
                    // The detection result is stored along with the polygon used for the crop.
                    return page.copy(polygon = pointFPolygon, detectionResult = result)
                } ?: throw BitmapAccessException("Unable to crop image")
            }
        }
        return page
    }
}
