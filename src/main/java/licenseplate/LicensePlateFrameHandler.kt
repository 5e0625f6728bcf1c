package licenseplate

import io.gallero.sap.ValdeTo
import io.gallero.sdk.licenseplate.LicensePlateScanResult
import io.gallero.sdk.ui.camera.IGalleroCameraView

import camera2.FrameHandler
import camera2.Result

import license.SdkFeature

import valdeto.GalleroLicenser

/**
 * Handles preview frames coming from the camera for processing.
 * @see FrameHandler
 *
 * Required license feature: FeatureLicensePlateScanning
 */
class LicensePlateFrameHandler(
    private val scanner: LicensePlateScanner
) : FrameHandler {

    /**
     * The manager is fetched once, but the license status is rechecked on every frame.
     */
    private val valdeTo: ValdeTo = GalleroLicenser.getInstance()

    /**
     * This set is guarded by its own monitor, not the handler's. Adding a handler waits only for a
     * dispatch in progress, not for a scan.
     */
    private val resultHandlers = mutableSetOf<ResultHandler>()

    /**
     * You may want to pause processing of preview frames or on the contrary start processing it.
     * **Default =** `true`
     *
     * @return `true` if processing of preview frames is currently enabled, otherwise `false`
     */
    /**
     * Turn on/off processing of preview frames. Pass `true` to enable detection for this handler; pass
     * `false` to disable it.
     * **Default =** `true`
     *
     * @param enabled `true` if processing of preview frames is currently enabled, otherwise `false`
     */
    var isEnabled = true

    /**
     * Frames are handled one at a time. Returns false when disabled or unlicensed, true when no
     * plate is found, otherwise the combined verdict of the result handlers.
     */
    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.PreviewFrame): Boolean {
        if (!isEnabled) {
            return false
        }
        // While the license check fails, every frame reports a Failure to the handlers and is
        // never scanned.
        if (!valdeTo.checkLicenseStatus(SdkFeature.FeatureLicensePlateScanning)) {
            dispatchResult(Result.Failure(
                    io.gallero.sdk.GalleroLicenseException(valdeTo.licenseStatus.licenseStatusMessage)))
            return false
        }
        val licensePlate: LicensePlateScanResult? = scanner.scan(
                previewFrame.frame,
                previewFrame.width,
                previewFrame.height,
                previewFrame.frameOrientation,
                previewFrame.finderRect,
            )
        return  if (licensePlate != null) {
            dispatchResult(Result.Success(
                licensePlate
            ))
        } else true
    }


    /**
     * The non-short-circuit `or` calls every handler even after one returns true. The result is
     * true if any handler returned true, and false for an empty set.
     */
    private fun dispatchResult(result: Result<LicensePlateScanResult, io.gallero.sdk.GalleroLicenseException>): Boolean {
        synchronized (resultHandlers) {
            var stopFurtherProcessing = false
            for (handler in resultHandlers) {
                stopFurtherProcessing =
                    stopFurtherProcessing or  handler.handle(result)
            }
            return stopFurtherProcessing
        }
    }

    /**
     * Add a result handler which is called each time a new result is available. Multiple result
     * handlers can be registered in parallel.
     *
     * @param resultHandler
     */
    fun addResultHandler(resultHandler: ResultHandler) {
        // Set semantics apply, so registering the same handler twice keeps one entry.
        synchronized (resultHandlers) { resultHandlers.add(resultHandler) }
    }

    /**
     * A simple result handler interface which adds nothing new to [camera2.ResultHandler].
     *
     * @see .addResultHandler
     */

    interface ResultHandler : camera2.ResultHandler<LicensePlateScanResult, io.gallero.sdk.GalleroLicenseException>

    companion object {
        /**
         * Creates a Handler which automatically registers itself with the given view.
         *
         * @param cameraView the camera view where this handler will attach itself
         * @param scanner   a license plate scanner implementation
         *
         *
         * Required license feature: FeatureLicensePlateScanning
         * @return the created Handler instance
         *
         */
        fun create(cameraView: IGalleroCameraView, scanner: LicensePlateScanner): LicensePlateFrameHandler {
            // The handler is attached before it is returned. Frames arriving before the caller
            // adds result handlers dispatch to nobody.
            val handler = LicensePlateFrameHandler(scanner)
            cameraView.addFrameHandler(handler)
            return handler
        }
    }
}
