package app

import camera2.CameraListener

/**
 * Opening the camera triggers nothing, so callers are never notified.
 */
object NoOpCameraListener : CameraListener { // An empty implementation
    override fun onCameraOpened() {
    }
}
