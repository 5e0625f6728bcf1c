package io.gallero.sdk

/**
 * Theme of the scanner screens' dialogs.
 */
object AlertDialogTheme {
    @JvmField
    val style = de.mycrafty.mycrafty.R.style.GalleroSdkAlertDialog
}
