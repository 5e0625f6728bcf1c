/*
 * Exposes the Application as the context, its assets and its default shared preferences, and each
 * getter resolves its value again on every read.
 */
package app.di2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.preference.PreferenceManager

class AndroidEnvironment(val application: Application) {

    val context: Context
        get() = application

    val assets: AssetManager
        get() = application.assets


    val sharedPreferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(application)
}
