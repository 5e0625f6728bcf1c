// Stand-in for the scanner SDK's native NFC passport reader (not in the tree). It checks the NFC licence feature first and reports LICENSE_ERROR when it is refused; with a
// licence it would still read nothing, as there is no chip reader here, and reports IO_ERROR. See README "Stand-ins".
package io.gallero.nfcscanner.passport

import android.nfc.tech.IsoDep
import license.SdkFeature
import valdeto.GalleroLicenser

class InternalNfcPassportScanner(
    private val isoDep: IsoDep,
    private val documentCode: String,
    private val birthDate: String,
    private val expiryDate: String
) {
    fun extractData(callback: NfcPassportLoadCallback) {
        if (!GalleroLicenser.getInstance().checkLicenseStatus(SdkFeature.NFCScanning)) {
            callback.onError(NfcPassportLoadErrorType.LICENSE_ERROR)
            return
        }
        callback.onError(NfcPassportLoadErrorType.IO_ERROR)
    }

    fun clean() {
    }
}
