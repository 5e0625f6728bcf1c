package camerautil

import android.hardware.Camera

object CameraUtils {

    /**
     * Whether the camera can keep its flash on as a torch.
     */
    @JvmStatic
    fun isFlashSupported(parameters: Camera.Parameters?): Boolean =
        parameters?.supportedFlashModes?.contains(Camera.Parameters.FLASH_MODE_TORCH) == true
}
