/*
 * Delegates a Kotlin property to a SharedPreferences entry keyed by the property's name, seeding
 * it from the initializer when absent; null or unsupported values delete the entry instead.
 */
package data.prefs

import android.content.Context
import kotlin.reflect.KProperty

class NullablePreferenceProperty<T>(private val context: Context, private val preferenceFileName:String = "appSettings", private val initializer: () -> T) {

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        synchronized(this) {
            val preferences = context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE)
            var result = preferences.all[property.name]
            // A missing key runs the initializer and stores its result; if that result is null it
            // is removed again, so the initializer runs on every read.
            if(result == null) {
                result = initializer()
                setValue(thisRef, property, result)
            }
            return result as T
        }
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        synchronized(this) {
            val preferences = context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE)
            with(preferences.edit()) {
                when (value) {
                    is String -> putString(property.name, value)
                    is Int -> putInt(property.name, value)
                    is Float -> putFloat(property.name, value)
                    is Boolean -> putBoolean(property.name, value)
                    is Long -> putLong(property.name, value)
                    else -> remove(property.name)
                }
                apply()
            }
        }
    }

}
