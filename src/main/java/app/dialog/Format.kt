/*
 * Turns raw numbers into display strings: byte counts into decimal units, epoch seconds into a
 * relative date phrase, and epoch seconds into a short date whose German or English locale comes
 * from a stored preference.
 */
package app.dialog

import android.content.Context
import android.text.format.DateUtils
import de.mycrafty.mycrafty.R
import java.text.CharacterIterator
import java.text.StringCharacterIterator
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import androidx.preference.PreferenceManager

// Decimal (SI) units: divides by 1000 per step
fun formatFileSize(bytes: Long):String {
    // Values strictly between -1000 and 1000 stay plain bytes, e.g. 999 gives "999 B".
    if (-1000 < bytes && bytes < 1000) {
        return "$bytes B"
    }
    var bbb = bytes
    val ci: CharacterIterator = StringCharacterIterator("kMGTPE")
    // Each pass divides by 1000 and advances the prefix; e.g. 1500000 stops at 1500 with 'M' and
    // prints "1.5 MB".
    while (bbb <= -999950 || bbb >= 999950) {
        bbb /= 1000
        ci.next()
    }
    return String.format("%.1f %cB", bbb / 1000.0, ci.current())
}

fun formatRelativeTime(time: Long, context: Context):String {
    // time is in seconds; only the text before the first comma is kept, or the whole string if
    // there is none.
    val relativeTime = DateUtils.getRelativeDateTimeString(
        context,
        time * 1000,
        DateUtils.MINUTE_IN_MILLIS,
        DateUtils.WEEK_IN_MILLIS,
        0
    )
    // returning the date only
    return relativeTime.split(",").toTypedArray()[0]
}

fun formatDueDate(dueDate: Long, context: Context):String {
    val sharedPreference = PreferenceManager.getDefaultSharedPreferences(context)
    val currentLocaleName: String = sharedPreference.getString(context.getString(R.string.preference_key_locale), Locale.getDefault().toString())!!
    var cLCode = "en"
    // Any preference value containing "de" picks German; all others fall back to English.
    if (currentLocaleName.contains("de")) {
        cLCode = "de"
    }
    val mLoc: Locale = Locale.forLanguageTag(cLCode)

    val date = Instant.ofEpochSecond(dueDate)
        .atZone(ZoneId.systemDefault())
        .toLocalDateTime()

    return date.format(DateTimeFormatter.ofPattern(context.getString(R.string.format_date_short), mLoc))
}
