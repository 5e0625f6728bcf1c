package camera2

import android.graphics.PointF

/**
 * Receives each picture that StillCameraHost captures.
 */
interface PictureCallback {

    // Internal callback of the camera implementation for a captured picture.
   fun onPictureTakenInternal(image: ByteArray, imageOrientation: Int, finderRect: List<PointF>, isCapturedAutomatically: Boolean)
}
