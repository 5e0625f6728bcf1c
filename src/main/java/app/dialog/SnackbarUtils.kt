package app.dialog

import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2

/**
 * Zeigt eine Snackbar mit der angegebenen String-Ressourcen-ID an.
 *
 * @param view Optional. Die Ansicht, die der Ankerpunkt für die Snackbar sein soll. Wird nur verwendet, wenn sie sichtbar ist.
 * @param stringRes Die ID der String-Ressource, die in der Snackbar angezeigt werden soll.
 * @param backgroundAttr Optional. Das Attribut, das die Hintergrundfarbe der Snackbar bestimmt. Standardmäßig R.attr.ccPrimary.
 * @param textAttr Optional. Das Attribut, das die Textfarbe der Snackbar bestimmt. Standardmäßig R.attr.ccOnPrimary01.
 * @param duration Optional. Die Dauer, für die die Snackbar angezeigt wird. Standardmäßig BaseTransientBottomBar.LENGTH_SHORT.
 * @param clickListener Optional. Ein OnClickListener, der auf den Snackbar-Klick reagiert, der Snackbar wird nicht automatisch geschlossen bei gesetztem Listener.
 * @param callback Optional. Ein BaseCallback, der auf den Anzeigezustand der Snackbar reagiert.
 */
fun View.showSnackbarResId(view: View? = null,
                         @StringRes stringRes: Int,
                         @AttrRes backgroundAttr: Int = R.attr.ccPrimary,
                         @AttrRes textAttr: Int = R.attr.ccOnPrimary01,
                         duration: Int = BaseTransientBottomBar.LENGTH_SHORT,
                         clickListener: View.OnClickListener? = null,
                         callback: BaseTransientBottomBar.BaseCallback<Snackbar>? = null) {

    // Without a context the string cannot be resolved, so no snackbar is shown.
    context?.let {
        showSnackbar(view, it.getString(stringRes), backgroundAttr, textAttr, duration, clickListener, callback)
    }
}

/**
 * Zeigt eine Snackbar mit dem angegebenen Inhalt an.
 *
 * @param view Die Ansicht, die der Ankerpunkt für die Snackbar sein soll. Wird nur verwendet, wenn sie sichtbar ist.
 * @param content Der Inhalt, der in der Snackbar angezeigt werden soll.
 * @param backgroundAttr Das Attribut, das die Hintergrundfarbe der Snackbar bestimmt.
 * @param textAttr Das Attribut, das die Textfarbe der Snackbar bestimmt.
 * @param duration Die Dauer, für die die Snackbar angezeigt wird.
 * @param clickListener Ein OnClickListener, der auf den Snackbar-Klick reagiert, der Snackbar wird nicht automatisch geschlossen bei gesetztem Listener.
 * @param callback Ein BaseCallback, der auf den Anzeigezustand der Snackbar reagiert.
 */
fun View.showSnackbar(view: View?,
                      content: String,
                      @AttrRes backgroundAttr: Int,
                      @AttrRes textAttr: Int,
                      duration: Int,
                      clickListener: View.OnClickListener?,
                      callback: BaseTransientBottomBar.BaseCallback<Snackbar>?) {
    // Both colours are resolved from this view's theme, not from the anchor's theme.
    context?.let {
        // What is passed on is the resolved colour value from the theme, not a resource id.
        val backgroundColorId = TypedValue().also { number -> it.theme.resolveAttribute(backgroundAttr, number, true) }.data
        val textColor = TypedValue().also { number -> it.theme.resolveAttribute(textAttr, number, true) }.data

        try {
            // Snackbar.make throws IllegalArgumentException when no suitable parent is found above
            // this view. That case is caught below.
            val snackBar = Snackbar.make(this, content, duration)
                .setBackgroundTint(backgroundColorId)
                .setTextColor(textColor)

            // An invisible or gone anchor is ignored, so the bar keeps its default position
            // instead of following a hidden view.
            if (view != null && view.visibility == View.VISIBLE) {
                snackBar.anchorView = view
            }
            // A custom listener replaces dismiss-on-tap, so the caller must dismiss the snackbar
            // itself if needed.
            if (clickListener != null) {
                snackBar.view.rootView.setOnClickListener(clickListener)
            } else {
                snackBar.view.rootView.setOnClickListener { snackBar.dismiss() }
            }
            // The callback is registered before show() so it also receives the shown event.
            callback?.let { cb -> snackBar.addCallback(cb) }
            snackBar.show()
        } catch(e: IllegalArgumentException) {
            // The failure is only logged. No snackbar appears and nothing is rethrown.
            Logger2.d(e)
        }
    }
}

/**
 * Zeigt eine Snackbar mit der angegebenen String-Ressourcen-ID an.
 *
 * @param view Optional. View die Ansicht, die der Ankerpunkt für die Snackbar sein soll. Wird nur verwendet, wenn sie sichtbar ist.
 * @param stringRes Die ID der String-Ressource, die in der Snackbar angezeigt werden soll.
 */
fun View.showDefaultSnackbar(view: View?, @StringRes stringRes: Int) {
    // Uses the defaults of showSnackbarResId: primary colours and short duration.
    showSnackbarResId(view, stringRes)
}

/**
 * Zeigt eine Snackbar mit der angegebenen String-Ressourcen-ID an.
 *
 * @param view Optional. Die Ansicht, die der Ankerpunkt für die Snackbar sein soll. Wird nur verwendet, wenn sie sichtbar ist.
 * @param stringRes Die ID der String-Ressource, die in der Snackbar angezeigt werden soll.
 * @param backgroundAttr Optional. Das Attribut, das die Hintergrundfarbe der Snackbar bestimmt. Standardmäßig R.attr.ccError.
 * @param textAttr Optional. Das Attribut, das die Textfarbe der Snackbar bestimmt. Standardmäßig R.attr.ccOnSuccessError.
 * @param duration Optional. Die Dauer, für die die Snackbar angezeigt wird. Standardmäßig BaseTransientBottomBar.LENGTH_SHORT.
 * @param clickListener Optional. Ein OnClickListener, der auf den Snackbar-Klick reagiert, der Snackbar wird nicht automatisch geschlossen bei gesetztem Listener.
 * @param callback Optional. Ein BaseCallback, der auf den Anzeigezustand der Snackbar reagiert.
 */
fun View.showErrorSnackbarResId(view: View? = null,
                                @StringRes stringRes: Int,
                                @AttrRes backgroundAttr: Int = R.attr.ccError,
                                @AttrRes textAttr: Int = R.attr.ccOnSuccessError,
                                duration: Int = BaseTransientBottomBar.LENGTH_SHORT,
                                clickListener: View.OnClickListener? = null,
                                callback: BaseTransientBottomBar.BaseCallback<Snackbar>? = null) {

    // Without a context the string cannot be resolved, so no snackbar is shown.
    context?.let {
        showSnackbar(view, it.getString(stringRes), backgroundAttr, textAttr, duration, clickListener, callback)
    }
}

/**
 * Zeigt eine Snackbar mit der angegebenen String-Ressourcen-ID an.
 *
 * @param view Die Ansicht, die der Ankerpunkt für die Snackbar sein soll. Wird nur verwendet, wenn sie sichtbar ist.
 * @param stringRes Die ID der String-Ressource, die in der Snackbar angezeigt werden soll.
 */
fun View.showDefaultErrorSnackbar(view: View?, @StringRes stringRes: Int) {
    // Uses the defaults of showErrorSnackbarResId: error colours and short duration.
    showErrorSnackbarResId(view, stringRes)
}

/**
 * Zeigt eine Fehler-Snackbar mit der angegebenen String-Ressourcen-ID an.
 *
 * @param view Optional. Die Ansicht, die der Ankerpunkt für die Snackbar sein soll. Wird nur verwendet, wenn sie sichtbar ist.
 * @param stringRes Die ID der String-Ressource, die in der Snackbar angezeigt werden soll.
 */
fun View.showErrorSnackbar(view: View?, @StringRes stringRes: Int) = showErrorSnackbarResId(view, stringRes)
