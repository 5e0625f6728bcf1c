/*
 * Exposes the app's theme attribute ids for the eight camera hint states as static fields that
 * Java can read, so scanner code can resolve each hint's styling without referring to the app's
 * resource class.
 */
package io.gallero.sdk

/**
 * Theme attributes of the camera hints.
 */
object HintAttrs {
    @JvmField
    val tooDark = de.mycrafty.mycrafty.R.attr.hint_too_dark
    @JvmField
    val tooNoisy = de.mycrafty.mycrafty.R.attr.hint_too_noisy
    @JvmField
    val nothingDetected = de.mycrafty.mycrafty.R.attr.hint_nothing_detected
    @JvmField
    val dontMove = de.mycrafty.mycrafty.R.attr.hint_dont_move
    @JvmField
    val badAspectRatio = de.mycrafty.mycrafty.R.attr.hint_bad_aspect_ratio
    @JvmField
    val badAngles = de.mycrafty.mycrafty.R.attr.hint_bad_angles
    @JvmField
    val offCenter = de.mycrafty.mycrafty.R.attr.hint_off_center
    @JvmField
    val tooSmall = de.mycrafty.mycrafty.R.attr.hint_too_small
}
