package io.gallero.sdk.ui.view.nfc.interactor

import io.gallero.nfcscanner.passport.AlroLioLoadErrorType

/**
 * Carries the load error type; the message is that type's string form.
 */
class NfcPassportException(val type: AlroLioLoadErrorType) : Exception(type.toString())
