/*
 * Defines a consumer of preview frames, together with a data class that bundles one frame's bytes,
 * size, orientation, finder and visible rectangles and two pixel thresholds. handleFrame returns a
 * Boolean whose meaning each implementation decides.
 */
package camera2

import android.graphics.Rect
import android.graphics.RectF

interface FrameHandler {
    data class PreviewFrame(
            val frame: ByteArray,
            val width: Int,
            val height: Int,
            val frameOrientation: Int,
            val finderRect: Rect?,
            val visibleRect: RectF?,
            val finderInnerThresholdPx: Int,
            val finderOuterThresholdPx: Int
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PreviewFrame) return false

            // Compares the byte array by reference, so two frames with equal bytes in different
            // arrays are unequal.
            if (frame !== other.frame) return false
            if (width != other.width) return false
            if (height != other.height) return false
            if (frameOrientation != other.frameOrientation) return false
            if (finderRect != other.finderRect) return false
            if (visibleRect != other.visibleRect) return false
            if (finderInnerThresholdPx != other.finderInnerThresholdPx) return false
            if (finderOuterThresholdPx != other.finderOuterThresholdPx) return false

            return true
        }

        override fun hashCode(): Int {
            // Hashes the array by content while equals compares it by reference, and frames that
            // are equal still share a hash because the same array has the same content hash.
            var result = frame.contentHashCode()
            result = 31 * result + width
            result = 31 * result + height
            result = 31 * result + frameOrientation
            result = 31 * result + (finderRect?.hashCode() ?: 0)
            result = 31 * result + (visibleRect?.hashCode() ?: 0)
            result = 31 * result + finderInnerThresholdPx
            result = 31 * result + finderOuterThresholdPx
            return result
        }
    }

    fun handleFrame(previewFrame: PreviewFrame): Boolean
}
