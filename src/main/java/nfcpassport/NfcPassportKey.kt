package nfcpassport

import java.util.Date

/**
 * Birth and expiry dates become yyMMdd text in NfcPassportReader.
 */
data class NfcPassportKey(val documentCode: String, val birthDate: Date, val expiryDate: Date)
