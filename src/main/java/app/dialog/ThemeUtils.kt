package app.dialog

import android.app.Activity
import android.content.res.Configuration
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.fragment.app.Fragment

/**
 * Holt das Attribut bei einem View via id.
 *
 * @param resId die id.
 */
fun View.getThemeAttrValue(@AttrRes resId: Int): Int {
    val typedValue = TypedValue()
    // With resolveRefs true, attribute references are followed to the final value, so data holds
    // the resolved value rather than a reference. If the attribute is not in the theme, data keeps
    // its initial value.
    context.theme.resolveAttribute(resId, typedValue, true)
    return typedValue.data
}

/**
 * Prüft ob der Night-Mode in einer Activity ausgeschaltet ist.
 */
fun Activity.isActivityDarkMode() = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO

/**
 * Prüft ob der Night-Mode in einem View ausgeschaltet ist.
 */
fun View.isViewDarkMode() = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO

/**
 * Prüft ob der Night-Mode in der Activity eines Fragments ausgeschaltet ist.
 */
fun Fragment.isFragmentDarkMode() = activity?.isActivityDarkMode() ?: false
