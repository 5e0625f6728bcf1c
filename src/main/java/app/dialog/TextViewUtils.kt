package app.dialog

import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import de.mycrafty.mycrafty.R
import java.text.DateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import androidx.preference.PreferenceManager

/**
 * Setzt einen Clickable Link Text auf einer View.
 *
 * @param wholeTextId die Id des ganzen String.
 * @param clickableTextId die Id des Strings, der Clickable sein soll.
 * @param clicked der Block wenn Text geklickt wurde.
 */
fun TextView.setLinkText(@StringRes wholeTextId: Int, @StringRes clickableTextId: Int, clicked: () -> Unit) {
    // Both strings are resolved in this view's context before matching.
    setClickableLinkText(context.getString(wholeTextId), context.getString(clickableTextId), clicked)
}

/**
 * Setzt einen Clickable Link Text auf einer View.
 *
 * @param wholeText der ganze String.
 * @param clickableText der String, der Clickable sein soll.
 * @param clicked der Block wenn Text geklickt wurde.
 */
fun TextView.setClickableLinkText(wholeText: String, clickableText: String, clicked: () -> Unit) {

    val clickable = object : ClickableSpan() {
        override fun onClick(widget: View) {
            clicked()
        }
    }

    val spannableString = SpannableString(wholeText)
    // Only the first occurrence becomes clickable. If clickableText is not found, the whole text
    // is set without a link.
    val startIndex = wholeText.indexOf(clickableText)
    if (startIndex >= 0) {
        // INCLUSIVE_EXCLUSIVE: text inserted at the span start joins the link, text inserted at
        // its end does not.
        spannableString.setSpan(clickable, startIndex, startIndex + clickableText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    text = spannableString
    // Without LinkMovementMethod the ClickableSpan never receives taps.
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Holt den getrimmten String eine Editable.
 */
fun Editable?.getTrimmedString(): String? = this?.toString()?.trim()


/**
 * Holt den getrimmten Text einer TextView.
 */
fun TextView.getTrimmedText(): String = text.toString().trim()

/**
 * Prüft ob der Text einer TextView leer ist.
 */
fun TextView.isTextBlank(): Boolean = TextUtils.isEmpty(getTrimmedText())

/**
 * Setzt ein Datum und Uhrzeit abhängig von übergebenen Format-String und einer Unix-Datetime mit Sekunden.
 *
 * @param format der Format-String für das Datum.
 * @param epochSeconds das Datum in Sekunden seit 1970.
 */
fun TextView.setFormattedDateTime(@StringRes format: Int, epochSeconds: Long) {
    // Only the language is kept, reduced to "de" or "en", the same rule as getAppLocale.
    val localeString =
        PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.preference_key_locale), Locale.getDefault().toString())
    val locale = Locale.forLanguageTag(if(localeString!!.startsWith("de")) "de" else "en")
    // The instant is shown in the device time zone. The pattern comes from the string resource and
    // the locale above.
    text = Instant.ofEpochSecond(epochSeconds).atZone(ZoneId.systemDefault()).toLocalDateTime().format(DateTimeFormatter.ofPattern(context.getString(format), locale))
}

/**
 * Setzt ein Datum abhängig von Unix-Timestamp.
 *
 * @param timestamp der Unix-Timestamp.
 */
fun TextView.setDateFromTimestamp(timestamp: Long?) {
    // The timestamp is in seconds and Date needs milliseconds, so 1_700_000_000 becomes
    // 1_700_000_000_000. Null, zero or negative values clear the text.
    text = if (timestamp != null && timestamp > 0)
               DateFormat.getDateInstance().format(Date(timestamp * 1000L))
           else ""
}

/**
 * Setzt einen Text auf einer View, wenn er nicht leer ist.
 *
 * @param text der Text, der gesetzt werden soll.
 */
fun TextView.setTextIfNotEmpty(text: String?) {
    // Null or empty leaves the previous text in place. Blank strings are still set.
    if (!text.isNullOrEmpty()) {
        this.text = text
    }
}

/**
 * Setzt ein Datum im langen Format abhängig von einer Unix-Datetime mit Sekunden.
 *
 * @param epochSeconds das Datum in Sekunden seit 1970.
 */
fun TextView.setLongDate(epochSeconds: Long) = setFormattedDateTime(R.string.format_date_long, epochSeconds)

/**
 * Setzt einen Text auf einer View und blendet die View ein, wenn er nicht leer ist und ansonsten blendet sie die View aus.
 *
 * @param text der Text, der gesetzt werden soll.
 */
fun TextView.setTextOrHide(text: String?) {
    // Blank text hides the view, but the text is still assigned.
    visibility = if (!text.isNullOrBlank()) View.VISIBLE else View.GONE
    this.text = text
}
