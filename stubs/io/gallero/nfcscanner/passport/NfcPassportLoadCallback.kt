// Stand-in for the scanner SDK's native NFC passport reader (not in the tree). See README "Stand-ins".
package io.gallero.nfcscanner.passport

interface NfcPassportLoadCallback {
    fun onError(nfcLoadErrorType: NfcPassportLoadErrorType)

    fun onSuccess(data: NfcPassportData)
}
