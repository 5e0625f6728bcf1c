/*
 * Declares the contract between the barcode camera view and its view model. A host attaches a
 * permission view model and then a scanning view model, as BaseBarcodeScannerActivity does on each
 * resume. Configuration reaches the model through setters, while shared switches such as flash,
 * autosnap and camera state live in mutable state flows that either side may write.
 */
package io.gallero.sdk.ui.view.barcode

import app.barcode.BarcodeScanner
import camera2.CameraModule
import camera2.Result
import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.ui.view.barcode.configuration.IBarcodeFilter
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.MutableStateFlow
import io.gallero.sdk.barcode.entity.BarcodeFormat
import io.gallero.sdk.barcode.entity.MSIPlesseyChecksumAlgorithm
import io.gallero.sdk.barcode.entity.BarcodeDocumentFormat
import barcodeconfig.EngineMode
import java.util.EnumSet

interface IBarcodeCameraView {

    fun attachPermissionViewModel(permissionViewModel: IPermissionViewModel)

    /**
     * BaseBarcodeScannerActivity calls this after attachPermissionViewModel on every onResume, so
     * the same model can be attached many times over one activity's life.
     */
    fun attachViewModel(viewModel: ViewModel)

    /**
     * The view reports camera and user events through the callback methods below. The state flows
     * are mutable, so the hosting activity can drive them as well.
     */
    interface ViewModel {

        val scanner: BarcodeScanner
        val autosnapEnabled: MutableStateFlow<Boolean>
        // BaseBarcodeScannerActivity writes every camera-permission result into this flow, so
        // false here can mean a denied permission, not only a closed camera.
        val cameraOpened: MutableStateFlow<Boolean>
        val flash: MutableStateFlow<Boolean>
        val stopNewFrames: MutableStateFlow<Boolean>
        fun setAutoStopOnSuccess(autoStop: Boolean)
        fun setGs1DecodingEnabled(enabled: Boolean)
        fun setMinimum1DQuietZoneSize(minimum1DQuietZoneSize: Int)
        fun setMinimumTextLength(minimumTextLength: Int)
        fun setMaximumTextLength(maximumTextLength: Int)
        fun setStripCheckDigits(stripCheckDigits: Boolean)
        fun setMsiPlesseyChecksumAlgorithms(algorithms: EnumSet<MSIPlesseyChecksumAlgorithm>)
        fun setAcceptedDocumentFormats(acceptedDocumentFormats: List<BarcodeDocumentFormat>)
        fun setEngineMode(engineMode: EngineMode)
        fun setBarcodeFormatsFilter(value: List<BarcodeFormat>)
        fun setBarcodeFilter(value: IBarcodeFilter)
        fun setAutoCancelTimeout(value: Int)
        fun setLowPowerMode(value: Boolean)

        fun onCancelClicked()
        fun onFlashClicked()
        fun onCameraOpened()

        // A license failure arrives through this same callback as a GalleroLicenseException
        // instead of a scanning result.
        fun barcodeScanned(result: Result<BarcodeScanningResult, GalleroLicenseException>)
        fun pageSnapped(data: ByteArray, imageOrientation: Int)
    }

    fun setCameraModule(module: CameraModule)

    fun lockMinFocusDistance(lockValue: Boolean)

    fun setCameraZoomFactor(factor: Float)

    fun setCameraZoomRange(factor: ZoomRange)

    fun setCameraOrientationMode(mode: CameraOrientationMode)

    fun setSuccessfulDetectionInterval(successfulDetectionInterval: Long)
}
