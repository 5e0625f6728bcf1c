/*
 * Callback for an opened camera, with DEFAULT set to NoOpCameraListener.
 */
package camera2

import app.NoOpCameraListener

interface CameraListener {
    companion object {
        @JvmField
        val DEFAULT: CameraListener = NoOpCameraListener
    }

    fun onCameraOpened()
}
