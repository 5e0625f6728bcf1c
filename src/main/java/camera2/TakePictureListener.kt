package camera2

/**
 * Told when a picture the camera was asked to take has been taken, or the shot was called off.
 */
interface TakePictureListener {
    fun onTakePictureFinished()

    fun onTakePictureCancelled() {}
}
