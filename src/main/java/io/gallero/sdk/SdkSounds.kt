package io.gallero.sdk

/**
 * Sounds of the scanner screens.
 */
object SdkSounds {
    @JvmField
    val beep = de.mycrafty.mycrafty.R.raw.bleep
}
