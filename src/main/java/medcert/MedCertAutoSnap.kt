package medcert

import autosnap.SnapController
import camera2.Result
import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.camera.IGalleroCameraView

class MedCertAutoSnap(
        private val cameraView: IGalleroCameraView,
        private val medicalCertificateFrameHandler: MedCertFrameHandler,
        private val needDetachFromView: Boolean
) : SnapController<MedCertAutoSnap.Param>(cameraView) {

    data class Param(
            val status: Boolean
    )

    private fun handleResult(result: Result<MedicalCertificateRecognizerResult, GalleroLicenseException>): Boolean {
        /**
         * Only successful results that arrive while resumed can trigger a snap, and license
         * failures are ignored. It always returns false, so this listener never claims a result as
         * handled.
         */
        return if (result is Result.Success && isResumed.get()) {
            val status = result.value.recognitionSuccessful
            if (status) {
                trySnap(Param(status))
            }

            false
        } else {
            false
        }
    }

    override fun runPredicates(param: Param): Boolean {
        // An unsuccessful status resets the predicates and skips the base checks entirely.
        if (!param.status) {
            resetPredicates()
            return false
        }
        return super.runPredicates(param)
    }


    private val resultHandler = object : MedCertFrameHandler.MedCertResultListener {
        override fun handle(result: Result<MedicalCertificateRecognizerResult, GalleroLicenseException>): Boolean {
            return this@MedCertAutoSnap.handleResult(result)
        }
    }

    companion object MedCertAutoSnapFactory {
        /**
         * Creates a new [MedCertAutoSnap] auto snap controller with the given [MedCertFrameHandler].
         * @param cameraView [IGalleroCameraView] for the camera view
         * @param frameHandler the [MedCertFrameHandler] instance
         */
        fun create(cameraView: IGalleroCameraView, frameHandler: MedCertFrameHandler): MedCertAutoSnap {
            // The frame handler is added to the view here, and needDetachFromView is true, so
            // detach() removes it again.
            cameraView.addFrameHandler(frameHandler)
            return MedCertAutoSnap(cameraView, frameHandler, true)
        }
    }

    /**
     * Removes the [MedCertFrameHandler] from the [IGalleroCameraView], if the auto snap controller was
     * instantiated with option that [IGalleroCameraView] should be part of it.
     * Removes the result handler from the [MedCertFrameHandler].
     */
    override fun detach() {
        medicalCertificateFrameHandler.removeHandler(resultHandler)
        // remove frame handler from the camera view only if requested on construction
        if (needDetachFromView) {
            cameraView.removeFrameHandler(medicalCertificateFrameHandler)
        }

    }


    init {
        setShakeDetectionEnabled(true)
        setSensitivity(1f)
        // Focus before snap
        setForceAutofocusBeforeSnap(true)
        // This must stay below the declaration of resultHandler, because properties and init
        // blocks initialise in source order. From here on, the controller listens until detach()
        // removes it.
        medicalCertificateFrameHandler.addHandler(resultHandler)
    }
}
