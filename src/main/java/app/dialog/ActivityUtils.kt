/*
 * Extension helpers for activities and fragments that set the action bar's up button, navigate or
 * finish through the nav_host_fragment, start intents without crashing, and apply the stored
 * night-mode theme. Fragment variants resolve their host activity and delegate to the
 * AppCompatActivity or Activity versions, so they do nothing when that activity is missing or of
 * another type. Navigation helpers skip all work when nav_host_fragment is absent or is not a
 * NavHostFragment.
 */
package app.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2
import app.files.UiUtility.hideKeyboard
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.ui.base.activity.BaseToolbarActivity
import io.ixvovel.mycrafty.utils.logging.DebugLog

/**
 * Works on a null receiver or an activity without a support action bar; in both cases the calls
 * are skipped.
 */
fun AppCompatActivity?.setActionBarHomeUp(homeUp: Boolean = true, iconId: Int = R.drawable.ic_nav_colored) {
    this?.supportActionBar?.apply {
        setDisplayHomeAsUpEnabled(homeUp)
        setHomeAsUpIndicator(iconId)
    }
}

/**
 * Only homeUp is forwarded, so the default up-indicator icon is always applied.
 */
fun AppCompatActivity?.setHomeUpEnabled(homeUp: Boolean) {
    setActionBarHomeUp(homeUp)
}

/**
 * True only when hosted by a BaseToolbarActivity that reports being offline.
 */
fun Fragment.isOfflineFragment(): Boolean {
    // A null activity matches no type check and reports false.
    return activity.let { fragmentActivity ->
        when (fragmentActivity) {
            is BaseToolbarActivity -> fragmentActivity.isOffline()
            else -> false
        }
    }
}

/**
 * Finishes the activity when the nav host's controller returns false from popBackStack(). Without a
 * NavHostFragment, nothing happens.
 */
fun AppCompatActivity.finishIfAtNavRoot(){
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.let { fragment ->
        if ( fragment is NavHostFragment) {
            if (!fragment.navController.popBackStack()){
                finish()
            }
        }
    }
}

fun Fragment.finishHostActivity() {
    // A null activity, or one that is not an AppCompatActivity, matches no branch, so nothing
    // happens.
    activity.let { activty ->
        when(activty){
            is AppCompatActivity -> activty.finishIfAtNavRoot()
        }
    }
}

fun AppCompatActivity.navigateIfPossible(destinationId: Int, args: Bundle? = null) {
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.let { fragment ->
        when (fragment) {
            is NavHostFragment ->
                fragment.navController.currentDestination?.apply {
                    // Navigates only when the current destination declares an action with this ID;
                    // otherwise the call is silently ignored. The keyboard is hidden before the
                    // navigation call.
                    if (getAction(destinationId) != null) {
                        hideKeyboard(this@navigateIfPossible, fragment.view)
                        fragment.navController.navigate(destinationId, args)
                    }
                }
        }
    }
}

fun Fragment.navigateFragment(destinationId: Int, args: Bundle? = null) {
    activity.let { fragmentActivity ->
        when (fragmentActivity) {
            is AppCompatActivity -> fragmentActivity.navigateIfPossible(destinationId, args)
        }
    }
}

@JvmOverloads
fun Activity.startActivitySafely(
        intent: Intent,
        requestCode: Int? = null,
        layout: View? = null,
        anchor: View? = null) {
    try {
        // A null requestCode falls back to startActivity, so no result will be delivered.
        requestCode?.let { requestCode -> startActivityForResult(intent, requestCode) } ?: run { startActivity(intent) }
    } catch (e: RuntimeException) {
        // Failures such as no activity matching the intent are caught. A snackbar appears only
        // when a layout was given, and the error is always logged.
        layout?.let { layout ->
            layout.showSnackbarResId(
                    view = anchor,
                    stringRes = R.string.intent_error_general)
        }
        Logger2.logError(e)
    }
}

fun Fragment.setThemeFromPreferences() {
    activity?.apply { setThemeFromPreferences() }
}

fun Activity.setThemeFromPreferences() {
    val sharedPrefs =
            PreferenceManager.getDefaultSharedPreferences(this.applicationContext) ?: return
    // A missing preference reads as -1 and lands in the else branch. For example, a stored 2
    // selects follow-system mode.
    val mode = sharedPrefs.getInt(getString(R.string.preference_key_theme), -1)
    when (mode) {
        0 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        2 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        else -> {
            // Logs all stored preferences with the error, then falls back to MODE_NIGHT_NO.
            Logger2.logError(DebugLog.SystemThemePreferencesNotSet(sharedPrefs.all))
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }
}
