/*
 * Carries a passport load error type as an exception, using its string form as the message.
 */
package io.gallero.sdk.ui.view.nfc.interactor

import io.gallero.nfcscanner.passport.NfcPassportLoadErrorType

class NfcPassportException(val type: NfcPassportLoadErrorType) : Exception(type.toString())
