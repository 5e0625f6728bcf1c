/*
 * Turns a passport key into the inputs of an NFC scanner on the given IsoDep connection and runs
 * its extraction. The caller's callback is wrapped so the scanner is cleaned up before either the
 * error or the data is forwarded.
 */
package nfcpassport

import android.nfc.tech.IsoDep
import io.gallero.nfcscanner.passport.InternalNfcPassportScanner
import io.gallero.nfcscanner.passport.NfcPassportData
import io.gallero.nfcscanner.passport.NfcPassportLoadCallback
import io.gallero.nfcscanner.passport.NfcPassportLoadErrorType
import java.text.SimpleDateFormat
import java.util.Locale

class NfcPassportReader {
    /**
     * The fixed locale keeps the digits independent of device settings; for example, 1 March 1990
     * becomes 900301.
     */
    private val dateFormat = SimpleDateFormat("yyMMdd", Locale.GERMAN)

    fun readPassport(isoDep: IsoDep, nfcPassportKey: NfcPassportKey, callback: NfcPassportLoadCallback) {

        val documentCode = nfcPassportKey.documentCode
        val birthDate = dateFormat.format(nfcPassportKey.birthDate)
        val expiryDate = dateFormat.format(nfcPassportKey.expiryDate)

        val scanner = InternalNfcPassportScanner(isoDep, documentCode, birthDate, expiryDate)

        scanner.extractData(object : NfcPassportLoadCallback {
            override fun onError(nfcLoadErrorType: NfcPassportLoadErrorType) {
                scanner.clean()
                callback.onError(nfcLoadErrorType)
            }

            override fun onSuccess(data: NfcPassportData) {
                scanner.clean()
                callback.onSuccess(data)
            }
        })
    }
}
