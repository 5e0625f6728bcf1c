package app.dialog

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.browser.customtabs.CustomTabsIntent
import androidx.preference.PreferenceManager
import de.mycrafty.mycrafty.BuildConfig
import de.mycrafty.mycrafty.R
import java.io.File
import java.util.Locale

/**
 * Holt die Uri für den Downloads-Ordner.
 */
fun getDownloadsUri(context: Context): Uri =
    Uri.parse(File(context.filesDir, "downloads").also { if (!it.exists()) it.mkdirs() }.absolutePath)

/**
 * Holt die App-Locale.
 */
fun getAppLocale(context: Context?): Locale {
    // Without a context the preferences cannot be read, so English is the fallback.
    if (context == null) return Locale.forLanguageTag("en")
    val localeString =
        PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.preference_key_locale), Locale.getDefault().toString())
    // Only two locales come out: any stored value starting with "de" (e.g. "de_DE") gives German,
    // everything else gives English. An unset key falls back to the device locale string first.
    return Locale.forLanguageTag(if(localeString?.startsWith("de") == true) "de" else "en")
}

/**
 * Gets the mime type for the given [uri].
 */
fun getMimeType(context: Context, uri: Uri?): String? {
    // content: URIs ask the resolver. Any other URI is looked up by its file extension, lowercased
    // so that "PDF" and "pdf" map alike.
    return if (uri == null) null
    else if (ContentResolver.SCHEME_CONTENT == uri.scheme) context.contentResolver.getType(uri)
    else MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase())
}

/**
 * Opens a custom tab for the given [url].
 */
fun openCustomTab(context: Context?, url: String) {
    // With a null context nothing is launched.
    context?.let { CustomTabsIntent.Builder().build().launchUrl(it, Uri.parse(url)) }
}

/**
 * Prüft ob die App auf DEV oder TEST gebaut ist.
 */
fun isDebugEnvironment() = BuildConfig.BUILD_TYPE == "debug" || BuildConfig.BUILD_TYPE == "qa"

/**
 * Prüft ob die App auf DEV gebaut ist.
 */
fun isDevelopment() = BuildConfig.BUILD_TYPE == "debug"


/**
 * Sucht die Live-Test-Klasse, liefert aber in jedem Fall false.
 */
fun isTesting(): Boolean {
    return try {
        Class.forName("io.ixvovel.mycrafty.live.project.creation.ProjectCreationLiveTest")
        false
    } catch (e: ClassNotFoundException) {
        false
    }
}
