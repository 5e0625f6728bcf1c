/*
 * Creates a Page from a picture the camera has taken, passing the image bytes through unchanged.
 * The page is tagged as an automatic or a manual snap, taken from the CaptureInfo. The single Page
 * comes back through a buffered cold flow. Unlike the aspect ratios and region of interest,
 * imageScale and documentImageSizeLimit have no defaults and must always be supplied.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.RectF
import app.blobs.strategy.PageCreator
import app.blobs.strategy.PageImageSource
import app.blobs.strategy.PageProcessor
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import io.gallero.sdk.persistence.Page
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow

class SaveTakenPictureUseCase(
    private val draftSnapRepository: PageCreator
) {


    fun saveTakenPicture(
        image: ByteArray,
        captureInfo: CaptureInfo,
        imageScale: Float,
        requiredAspectRatios: List<PageAspectRatio> = PageProcessor.Configuration.defaultConfiguration().requiredAspectRatios,
        rectOfInterest: RectF = PageProcessor.Configuration.defaultConfiguration().rectOfInterest,
        documentImageSizeLimit: PageProcessor.Configuration.Size,
    ): Flow<Page> = flow {
        // Only the isCapturedAutomatically flag decides the source. True gives AUTOSNAPPING and
        // false gives MANUAL_SNAP, and the page creator receives that tag.
        val imageSource = if (captureInfo.isCapturedAutomatically) {
            PageImageSource.AUTOSNAPPING
        } else {
            PageImageSource.MANUAL_SNAP
        }

        val savePageWithOriginalResult = draftSnapRepository.createPage(
            image,
            captureInfo.imageOrientation,
            imageScale,
            requiredAspectRatios,
            rectOfInterest,
            documentImageSizeLimit,
            imageSource,
        )

        // This is the flow's only emission. If createPage throws, nothing is emitted and the
        // exception reaches the collector.
        emit(savePageWithOriginalResult)
    }.buffer(1)
}
