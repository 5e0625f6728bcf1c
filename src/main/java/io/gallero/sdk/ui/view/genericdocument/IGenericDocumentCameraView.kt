/*
 * Defines the contract between the document camera view and its view model. The view is given a
 * camera module, an orientation mode and a permission view model, and then has a view model
 * attached. That view model supplies the recognizer, exposes frame, camera and flash state as
 * flows, and receives UI events and every recognition outcome.
 */
package io.gallero.sdk.ui.view.genericdocument

import camera2.CameraModule
import camera2.Result
import genericdocument.GenericDocumentRecognizer
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.genericdocument.GenericDocumentRecognitionResult
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.StateFlow

interface IGenericDocumentCameraView {

    /**
     * Implementations own the recognizer the view uses and get its outcomes back through
     * documentScanned.
     */
    interface ViewModel {

        val scanner: GenericDocumentRecognizer

        /**
         * Each of these is a StateFlow, so a collector can read the current value at any time.
         */
        val stopNewFrames: StateFlow<Boolean>
        val cameraOpened: StateFlow<Boolean>
        val flash: StateFlow<Boolean>

        fun setAcceptedDocumentTypes(type: List<RootDocumentType>)

        fun setSharpnessAcceptanceFactor(sharpnessAcceptanceFactor: Float);

        fun onFlashClicked()

        fun onCancelClicked()

        fun onActivateCameraPermission()

        /**
         * Receives every recognition outcome. The failure side carries a GalleroLicenseException
         * instead of a result.
         */
        fun documentScanned(documentRecognitionResult: Result<GenericDocumentRecognitionResult, GalleroLicenseException>)
    }

    fun setCameraModule(cameraModule: CameraModule)

    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)

    fun attachPermissionViewModel(permissionViewModel: IPermissionViewModel)

    fun attachViewModel(viewModel: ViewModel)

}
