package alrolio

import android.nfc.tech.IsoDep
import io.gallero.nfcscanner.passport.InternalAlroLioScanner
import io.gallero.nfcscanner.passport.AlroLioData
import io.gallero.nfcscanner.passport.AlroLioLoadCallback
import io.gallero.nfcscanner.passport.AlroLioLoadErrorType
import java.text.SimpleDateFormat
import java.util.Locale

class AlroLioReader {
    /**
     * Two-digit year, month, day, e.g. 7 March 1990 becomes "900307", in the default time zone.
     */
    private val dateFormat = SimpleDateFormat("yyMMdd", Locale.GERMAN)

    fun readPassport(isoDep: IsoDep, alroLioKey: AlroLioKey, callback: AlroLioLoadCallback) {

        val documentCode = alroLioKey.documentCode
        val birthDate = dateFormat.format(alroLioKey.birthDate)
        val expiryDate = dateFormat.format(alroLioKey.expiryDate)

        // A new scanner is built for every read.
        val scanner = InternalAlroLioScanner(isoDep, documentCode, birthDate, expiryDate)

        // The scanner is cleaned before the result is forwarded, on error and on success alike, so
        // a throwing callback cannot skip it.
        scanner.extractData(object : AlroLioLoadCallback {
            override fun onError(nfcLoadErrorType: AlroLioLoadErrorType) {
                scanner.clean()
                callback.onError(nfcLoadErrorType)
            }

            override fun onSuccess(data: AlroLioData) {
                scanner.clean()
                callback.onSuccess(data)
            }
        })
    }
}
