/*
 * Single callback notified after an image has been captured.
 */
package camera2

interface ImageCaptureListener {
    fun onImageCaptured()
}
