/*
 * Turns a source image into a stored page, written to per-page files under a fresh id. renderPage
 * can first rotate and scale the image. It then writes the original and its preview. When the
 * configuration asks for it, it detects a contour, crops, scales to a size limit and writes the
 * document images and previews. It returns a Page holding the polygon and the detection result.
 * Byte input goes to the draft storage and Bitmap input to the main page storage. The remaining
 * methods move or delete those folders by page id, and every image write goes through saveBitmap.
 */
package app.blobs.strategy

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import file.storage.BitmapStorage
import geometry.PolygonProvider
import io.BitmapUtils.scaleToFit
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.process.CropOperation
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.util.log.Logger
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.UUID
import logging.LoggerFactory

/**
 * draftPageStorage receives pages built from bytes, and pageStorage receives pages built from
 * bitmaps; moveDraftToPages carries a draft folder from the first to the second.
 */
class PageProcessor(
    private val contourDetector: ContourDetector,
    private val pageStorage: PageStorage,
    private val draftPageStorage: DraftPageStorage,
    private val pageStorageSettings: PageStorageSettings,
    private val imageProcessor: ImageProcessor,
    private val imageFileIOProcessor: BitmapStorage
) {


    /**
     * Configuration of [PageProcessor].
     * It is used to configure [PageProcessor.createPageFromBytes] and [PageProcessor.createPage] methods.
     *
     * @param createPreview True if method [PageProcessor.createPageFromBytes] must create preview images of
     * the original image and the document image. Default is true.
     * @param createDocument True if method [PageProcessor.createPageFromBytes] should detect a contour on the original
     * bitmap, should apply perspective correction/cropping operation and should create a document image.
     * Default is false.
     * @param documentImageSizeLimit Scale document image to fit the given size limit.
     * @param imageScale Scale the original image by the given factor. Default is 1.
     * @param imageOrientation Rotate the original image by the given amount of degrees clockwise. Default is 0.
     * @param requiredAspectRatios Required document aspect ratios of the result page.
     * @param rectOfInterest Rectangle of Interest
     */
    class Configuration(

        val createPreview: Boolean = true,
        val createDocument: Boolean = false, // Don't detect contour and don't create document image
        val documentImageSizeLimit: Size = Size(), // Use original image size

        val imageScale: Float = 1.0f, // Scale the original image by the given factor
        val imageOrientation: Int = 0, // Rotate the original image by the given amount of degrees clockwise

        val requiredAspectRatios: List<PageAspectRatio> = ArrayList(),
        val rectOfInterest: RectF = RectF(0f, 0.0f, 1.0f, 1.0f),
        val pageImageSource: PageImageSource= PageImageSource.UNDEFINED
    ) {

        /**
         * Limit size of  document image.
         */
        class Size(val width: Int = Int.MAX_VALUE, val height: Int = Int.MAX_VALUE) : Serializable {

            /**
             * With the default Size (both Int.MAX_VALUE) the arithmetic wraps: 31 * MAX + MAX = 32
             * * MAX, which is -32 as an Int.
             */
            override fun hashCode(): Int {
                val prime = 31
                var result = width
                result = prime * result + height
                return result
            }

            /**
             * Equal only when both width and height match, the same two fields hashCode mixes.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Size) return false

                val size = other as Size?

                return height == size!!.height && width == size.width

            }

            override fun toString(): String {
                return "Size(width=$width, height=$height)"
            }
        }

        /**
         * Floats are hashed by their bit pattern, which agrees with Float.compare in equals: 0.0f
         * and -0.0f differ, and NaN equals NaN.
         */
        override fun hashCode(): Int {
            val prime = 31
            var result = if (createPreview) 1 else 0
            result = prime * result + if (createDocument) 1 else 0
            result = prime * result + documentImageSizeLimit.hashCode()
            result = prime * result + java.lang.Float.floatToIntBits(imageScale)
            result = prime * result + imageOrientation

            result = prime * result + requiredAspectRatios.hashCode()
            result = prime * result + rectOfInterest.hashCode()
            result = prime * result + pageImageSource.hashCode()

            return result
        }

        /**
         * Compares every field that hashCode uses, so equal configurations hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Configuration) return false

            val that = other as Configuration?

            return createPreview == that!!.createPreview && createDocument == that.createDocument &&
                    documentImageSizeLimit == that.documentImageSizeLimit && java.lang.Float.compare(imageScale,that.imageScale) == 0 &&
                    imageOrientation == that.imageOrientation && requiredAspectRatios == that.requiredAspectRatios &&
                    rectOfInterest == that.rectOfInterest && pageImageSource == that.pageImageSource
        }

        override fun toString(): String {
            return "Configuration(createPreview=$createPreview, createDocument=$createDocument, " +
                    "documentImageSizeLimit=$documentImageSizeLimit, imageScale=$imageScale, " +
                    "imageOrientation=$imageOrientation, requiredAspectRatios=$requiredAspectRatios, " +
                    "rectOfInterest=$rectOfInterest, pageImageSource=$pageImageSource)"
        }

        companion object {

            /**
             * All defaults: previews on, no document image, no size limit, scale 1, no rotation,
             * the whole image as rect of interest.
             */
            fun defaultConfiguration(): Configuration {
                return Configuration()
            }
        }
    }


    private val logger: Logger = LoggerFactory.getLogger()

    /**
     * Picks the compression format from the storage settings; an IOException is only logged, so
     * callers such as renderPage carry on as if the write succeeded.
     */
    fun saveBitmap(file: File, bitmap: Bitmap) {
        try {
            val compressFormat: Bitmap.CompressFormat = when(pageStorageSettings.imageFormat) {
                ImageFormat.JPG -> {
                    Bitmap.CompressFormat.JPEG
                }
                ImageFormat.PNG -> {
                    Bitmap.CompressFormat.PNG
                }
            }
            // The same quality value is passed for both formats; Android ignores quality for PNG.
            imageFileIOProcessor.writeBitmap(bitmap, compressFormat, pageStorageSettings.imageQuality, file)
        } catch (e: IOException) {
            logger.logException(e)
        }

    }

    /**
     * Order matters: the page folder is created first, then the original and its preview are
     * written, and only then is the document pipeline run. srcImage is never recycled here; it
     * stays owned by the caller.
     */
    @Throws(IOException::class)
    private fun renderPage(
        srcImage: Bitmap,
        configuration: Configuration,
        destinationPageStorage: PageStorage
    ): Page {
        // The random id names the page folder and, through the storage, every file written below.
        val pageId = UUID.randomUUID().toString()

        var sourceImage = srcImage

        // Prepare the page folder:
        org.apache.commons.io.FileUtils.forceMkdir(
            destinationPageStorage.getPageFolder(pageId)
        )

        // With rotation and scaling applied from "configuration":
        val imageOrientation = configuration.imageOrientation
        // When neither transform applies, sourceImage stays the very same object as srcImage,
        // which the identity checks before recycling rely on.
        if (imageOrientation > 0 || configuration.imageScale != 1f) {
            val matrix = Matrix()

            // Only positive angles rotate, so negative orientations are ignored; rotating about
            // the centre lets createBitmap fit the output to the turned bounds, so 90 degrees on
            // 4000x3000 yields 3000x4000.
            if (imageOrientation > 0) {
                matrix.setRotate(
                    imageOrientation.toFloat(),
                    srcImage.getWidth() / 2f,
                    srcImage.getHeight() / 2f
                )
            }
            if (configuration.imageScale != 1f) {
                // postScale runs after the rotation; with 90 degrees and scale 0.5, a 4000x3000
                // image becomes 1500x2000.
                matrix.postScale(configuration.imageScale, configuration.imageScale)
            }
            sourceImage = Bitmap.createBitmap(
                srcImage,
                0,
                0,
                srcImage.getWidth(),
                srcImage.getHeight(),
                matrix,
                false
            )
        }

        // Save original image:
        var targetFile = destinationPageStorage.getOriginalFile(pageId)
        // The original is saved before any detection, so it exists even if cropping later fails.
        saveBitmap(targetFile, sourceImage)

        // Save original preview:
        if (configuration.createPreview) {
            // Scales the longer side to previewTargetMax: with 1000 and a 4000x3000 image the
            // ratio is 0.25, giving 1000x750; a 500x400 image gets ratio 2.0 and is enlarged to
            // 1000x800.
            val ratio: Double =
                pageStorageSettings.previewTargetMax.toDouble() / Math.max(
                    sourceImage.height,
                    sourceImage.width
                ).toDouble()

            val previewImage: Bitmap = Bitmap.createScaledBitmap(
                sourceImage,
                (ratio * sourceImage.width).toInt(),
                (ratio * sourceImage.height).toInt(),
                false
            )
            targetFile = destinationPageStorage.getOriginalPreviewFile(pageId)
            saveBitmap(targetFile, previewImage)
            previewImage.recycle()
        }

        // These are the values returned when createDocument is false: the full polygon and a
        // nothing-detected result.
        var detectedPolygon = PolygonProvider.getFullPolygon()
        var detectionResult = DetectionResult.ERROR_NOTHING_DETECTED
        // Save document image and document preview:
        if (configuration.createDocument) {
            // Detect contour:
            contourDetector.requiredAspectRatios = configuration.requiredAspectRatios
            // The detector is shared, so both settings are overwritten on every call and stay set
            // after it.
            contourDetector.rectOfInterest = configuration.rectOfInterest

            // A null result is treated the same as nothing detected.
            detectionResult = contourDetector.detect(sourceImage)
                ?: DetectionResult.ERROR_NOTHING_DETECTED
            // On these three errors the full polygon is kept; any other result takes the
            // detector's polygon, and a null polygon becomes an empty list, which skips cropping.
            if (detectionResult !== DetectionResult.ERROR_NOTHING_DETECTED &&
                detectionResult !== DetectionResult.ERROR_TOO_DARK &&
                detectionResult !== DetectionResult.ERROR_TOO_NOISY
            ) {
                detectedPolygon = contourDetector.polygonF ?: emptyList()
            }

            // Apply perspective correction and cropping:
            val cropOp = CropOperation(detectedPolygon)
            var croppedImage = sourceImage
            // Cropping runs only for a real, partial polygon; otherwise the uncropped image is
            // used as the document image.
            if (!detectedPolygon.isEmpty() && detectedPolygon != PolygonProvider.getFullPolygon()) {
                // If the processor yields null, an empty Page is returned, though the original and
                // its preview are already in the page folder.
                croppedImage = imageProcessor.processBitmap(sourceImage, listOf(cropOp))
                    ?: return Page()
            }

            // Scale the document image to the given size limit:
            var scaledImage = croppedImage
            // The limit applies only when both dimensions are set; Size(width = 800) alone leaves
            // the image unscaled.
            if (configuration.documentImageSizeLimit.height != Int.MAX_VALUE &&
                configuration.documentImageSizeLimit.width != Int.MAX_VALUE
            ) {
                scaledImage = croppedImage.scaleToFit(
                    configuration.documentImageSizeLimit.width,
                    configuration.documentImageSizeLimit.height
                )
            }

            // Save document image:
            targetFile = destinationPageStorage.getDocumentFile(pageId)
            // The document and unfiltered document files start out as the same image.
            saveBitmap(targetFile, scaledImage)

            targetFile = destinationPageStorage.getUnfilteredDocumentFile(pageId)
            saveBitmap(targetFile, scaledImage)

            // Save document preview:
            if (configuration.createPreview) {
                // Same ratio rule as the original preview, but measured on the scaled document
                // image.
                val ratio: Double =
                    pageStorageSettings.previewTargetMax.toDouble() / Math.max(
                        scaledImage.height,
                        scaledImage.width
                    ).toDouble()

                val previewImage: Bitmap = Bitmap.createScaledBitmap(
                    scaledImage,
                    (ratio * scaledImage.width).toInt(),
                    (ratio * scaledImage.height).toInt(),
                    false
                )


                targetFile = destinationPageStorage.getDocumentPreviewFile(pageId)
                saveBitmap(targetFile, previewImage)

                targetFile = destinationPageStorage.getUnfilteredDocumentPreviewFile(pageId)
                saveBitmap(targetFile, previewImage)
                previewImage.recycle()
            }

            // The identity checks keep the caller's srcImage alive while freeing bitmaps created
            // in this method.
            if (scaledImage !== srcImage) {
                scaledImage.recycle()
            }

            if (croppedImage !== srcImage) {
                croppedImage.recycle()
            }

            if (sourceImage !== srcImage) {
                sourceImage.recycle()
            }
        }

        // The size limit is stored as given, so an unlimited page records Int.MAX_VALUE for both
        // dimensions.
        return Page(
            pageId,
            detectedPolygon,
            detectionResult,
            documentImageSizeLimit = Page.SizeLimit(
                configuration.documentImageSizeLimit.width,
                configuration.documentImageSizeLimit.height
            ),
            pageImageSource = configuration.pageImageSource
        )
    }


    /**
     * Decodes with default options, renders into the draft storage and then frees the decoded
     * bitmap, which only this method holds.
     */
    @Throws(IOException::class)
    fun createPageFromBytes(
        srcImage: ByteArray,
        configuration: Configuration
    ): Page {
        val optionsARGB = BitmapFactory.Options()
        // A null decode (unreadable or unsupported bytes) becomes an IOException.
        val bmp: Bitmap = BitmapFactory.decodeByteArray(srcImage, 0, srcImage.size, optionsARGB)
            ?: throw IOException("Image bytes could not be decoded")
        // renderPage does not recycle its input, so recycling afterwards here is needed.
        val page = renderPage(bmp, configuration, draftPageStorage)
        bmp.recycle()
        return page
    }

    /**
     * Writes straight into the main page storage; the caller keeps ownership of srcImage.
     */
    @Throws(IOException::class)
    fun createPage(
        srcImage: Bitmap,
        configuration: Configuration
    ): Page {
        return renderPage(srcImage, configuration, pageStorage)
    }

    /**
     * Same sizing rule as renderPage's previews; the preview is returned rather than recycled, so
     * the caller must free it.
     */
    fun savePreview(previewFile: File, bitmap: Bitmap): Bitmap {

        val previewRatio = pageStorageSettings.previewTargetMax.toDouble() / Math.max(bitmap.height, bitmap.width)
        val previewBmp = Bitmap.createScaledBitmap(
            bitmap,
            (previewRatio * bitmap.width).toInt(),
            (previewRatio * bitmap.height).toInt(),
            false
        )
        saveBitmap(previewFile, previewBmp)
        return previewBmp
    }

    /**
     * A missing draft folder is a no-op; deletion errors are logged, not thrown.
     */
    fun deleteDraft(page: Page) {
        try {
            val srcPageFolder = draftPageStorage.getPageFolder(page.pageId)
            if (srcPageFolder.exists() && srcPageFolder.isDirectory) {
                org.apache.commons.io.FileUtils.deleteDirectory(srcPageFolder)
            }
        } catch (e: IOException) {
            logger.logException(e)
        }
    }

    /**
     * Same as deleteDraft but for the main page storage.
     */
    fun deletePage(page: Page) {
        try {
            val srcPageFolder = pageStorage.getPageFolder(page.pageId)
            if (srcPageFolder.exists() && srcPageFolder.isDirectory) {
                org.apache.commons.io.FileUtils.deleteDirectory(srcPageFolder)
            }
        } catch (e: IOException) {
            logger.logException(e)
        }
    }

    /**
     * commons-io moveDirectory fails if the destination already exists; that failure, like any
     * IOException, is only logged and the draft stays in place.
     */
    fun moveDraftToPages(page: Page) {
        try {
            val srcPageFolder = draftPageStorage.getPageFolder(page.pageId)
            val destPageFolder = pageStorage.getPageFolder(page.pageId)

            if (srcPageFolder.exists() && srcPageFolder.isDirectory) {
                org.apache.commons.io.FileUtils.moveDirectory(srcPageFolder, destPageFolder)
            }
        } catch (e: IOException) {
            logger.logException(e)
        }
    }
}
