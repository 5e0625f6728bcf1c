/*
 * Bundles a possibly null detected form with the last frame's bytes and size.
 */
package detection

import io.gallero.sdk.core.payformscanner.model.DetectedForm

data class DetectionResult(
        @JvmField val form: DetectedForm?,
        @JvmField val lastFrame: ByteArray,
        @JvmField val frameWidth: Int,
        @JvmField val frameHeight: Int
)
