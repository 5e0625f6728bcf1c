/*
 * Parses an offset date-time string into a ZonedDateTime; returns null for null input or below API
 * 26.
 */
package app.format

import android.os.Build
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object DateTimeParser {
    fun parse(raw: String?): ZonedDateTime? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val pattern = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
            return raw?.let { ZonedDateTime.parse(it, pattern) }
        } else null
    }
}
