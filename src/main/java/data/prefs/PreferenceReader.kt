/*
 * Reads one raw value by key from a named SharedPreferences file, cast unchecked to the caller's
 * type, or null when absent.
 */
package data.prefs

import android.content.Context

class PreferenceReader(private val context: Context, private val preferenceFileName: String) {

    @Suppress("UNCHECKED_CAST")
    operator fun <T>get(propertyName: String): T? {
        synchronized(this) {
            val preferences = context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE)
            return preferences.all[propertyName] as T?
        }
    }

}
