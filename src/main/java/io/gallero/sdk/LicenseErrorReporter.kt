/*
 * Passes licenser error reports on to the app: each report is posted to the main looper, decoded
 * from its status and feature codes, handed to the optional callback and logged.
 */
package io.gallero.sdk

import android.os.Handler
import android.os.Looper
import io.gallero.sap.SDKLicenseErrorHandler
import io.gallero.sdk.util.log.Logger
import license.LicenseErrorCallback
import license.SdkFeature
import license.Status

class LicenseErrorReporter(
    private val licenseCallback: LicenseErrorCallback?,
    private val logger: Logger
) : SDKLicenseErrorHandler {
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    override fun handle(statusCode: Int, featureCode: Int, errorMessage: String) {
        // Posting makes the callback and logging run later on the main thread, whichever thread
        // called handle.
        this.mainHandler.post(Runnable {
            val licenseStatus = Status.fromCode(statusCode)
            val byCode = SdkFeature.fromCode(featureCode)
            licenseCallback?.onLicenseError(licenseStatus, byCode, errorMessage)
            logger.logError("GalleroSDK", "license status:" + licenseStatus.name + " message:" + errorMessage)
            // A second line names the feature only when the code maps to an actual feature.
            if (byCode != SdkFeature.NoSdkFeature) {
                logger.logError("GalleroSDK", "feature not available:" + byCode.name)
            }
        })
    }
}
