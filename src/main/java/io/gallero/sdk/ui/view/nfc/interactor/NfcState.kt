package io.gallero.sdk.ui.view.nfc.interactor

/**
 * State of the device's NFC reader.
 */
enum class NfcState {
    UNKNOWN,
    NO_HARDWARE,
    DISABLED,
    READY
}
