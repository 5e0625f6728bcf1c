package app.dialog

import android.text.TextUtils
import android.util.Patterns
import java.util.Locale
import java.util.UUID
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Macht aus einem String Title Case.
 */
fun String.capitalizeWords(): String = split(" ").joinToString(" ") { word ->
    var s = word.lowercase(Locale.getDefault())
    // Empty pieces from repeated spaces are kept, so "a  b" keeps both spaces.
    if (s.isNotEmpty())
        // After lowercasing, only a lowercase first character is titlecased. For example, "hELLO
        // wORLD" becomes "Hello World". A leading digit or symbol stays as it is.
        s = (if (Character.isLowerCase(s.first())) {
                s.first().titlecase(Locale.getDefault())
            } else {
                s.first().toString()
            }) + s.substring(1)
    s
}

/**
 * Holt einen Matcher um alle Wörter zu finden.
 */
fun String.getWordMatcher(): Matcher = Pattern.compile("([^-+_.:,;\\s]+)[-+_.:,;\\s]*(\\S*)").matcher(this)

/**
 * Prüft ob die Zeichenkette eine valide Email-ID ist.
 */
fun String?.isValidEmail(): Boolean = TextUtils.isEmpty(this) || (this != null && Patterns.EMAIL_ADDRESS.matcher(this).matches())

/**
 * Prüft ob die Zeichenkette eine valide Telefonnummer ist.
 */
fun String?.isValidPhoneNumber(): Boolean {
    // Requires 9 to 15 digits, each optionally preceded or followed by a space, hyphen or slash.
    // For example, "0171 2345678" matches with 11 digits.
    val regex = "([- //]?\\d[- //]?){9,15}"
    val pattern = Pattern.compile(regex)
    // Null or empty input counts as valid. Only non-empty input is checked against the pattern.
    return TextUtils.isEmpty(this) || (this != null && pattern.matcher(this).matches())
}

/**
 * Generiert aus einem String eine Long.
 */
fun String.getNameUuidLong(): Long = UUID.nameUUIDFromBytes(toByteArray()).mostSignificantBits
