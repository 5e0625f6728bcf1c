/*
 * Adapts the internal picture callback to a simpler abstract one, and provides NULL, an instance
 * that ignores every picture.
 */
package camera2

import android.graphics.PointF
import io.gallero.sdk.camera.CaptureInfo

abstract class PictureCallbackAdapter : PictureCallback {
    companion object {
        @JvmField
        val NULL: PictureCallbackAdapter = object : PictureCallbackAdapter() {
            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {}
        }
    }

    abstract fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo)

    /**
     * Wraps the orientation and the automatic flag into CaptureInfo and passes the image on, and
     * the finder corner list is dropped here.
     */
    override fun onPictureTakenInternal(image: ByteArray, imageOrientation: Int, finderRect: List<PointF>, isCapturedAutomatically: Boolean) {
        onPictureTaken(
            image = image,
            captureInfo = CaptureInfo(
                imageOrientation,
                isCapturedAutomatically
            )
        )
    }
}
