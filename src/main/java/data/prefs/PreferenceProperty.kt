/*
 * Delegates a non-null Kotlin property to a SharedPreferences entry named after the property,
 * writing the initializer's value the first time the key is read while absent.
 */
package data.prefs

import android.content.Context
import kotlin.reflect.KProperty

class PreferenceProperty<T : Any>(private val context: Context, private val preferenceFileName:String = "appSettings", private val initializer: () -> T) {

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        synchronized(this) {
            val preferences = context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE)
            var result = preferences.all[property.name]
            if(result == null) {
                result = initializer()
                // This nested call re-enters the same monitor, which synchronized permits on one
                // thread.
                setValue(thisRef, property, result)
            }
            return result as T
        }
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        synchronized(this) {
            val preferences = context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE)
            with(preferences.edit()) {
                // Values other than String, Int, Float, Boolean or Long match no branch, so apply
                // commits an empty edit and nothing is stored.
                when (value) {
                    is String -> putString(property.name, value)
                    is Int -> putInt(property.name, value)
                    is Float -> putFloat(property.name, value)
                    is Boolean -> putBoolean(property.name, value)
                    is Long -> putLong(property.name, value)
                }
                apply()
            }
        }
    }

}
