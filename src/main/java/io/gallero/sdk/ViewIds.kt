package io.gallero.sdk

/**
 * View ids of the scanner screens.
 */
object ViewIds {
    @JvmField
    val ultimateContainer = de.mycrafty.mycrafty.R.id.ultimate_container
}
