package alrolio

import java.util.Date

/**
 * Birth and expiry dates become yyMMdd text in AlroLioReader.
 */
data class AlroLioKey(val documentCode: String, val birthDate: Date, val expiryDate: Date)
