/*
 * Small view helpers: layout inflaters bound to the app theme, keyboard hiding, reading a theme
 * color and tinting drawables.
 */
package app.files;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import de.mycrafty.mycrafty.R;

public class UiUtility {
	/**
	 * Cloning the inflater into a ContextThemeWrapper makes inflated views resolve attributes from
	 * AppTheme whatever the caller's own theme.
	 */
	public static LayoutInflater createThemedLayoutInflater(Context context) {
		Context contextThemeWrapper = new ContextThemeWrapper(context, R.style.AppTheme);
		return LayoutInflater.from(context).cloneInContext(contextThemeWrapper);
	}

	/**
	 * Builds an inflater identical to the one from createThemedLayoutInflater.
	 */
	public static LayoutInflater createThemedLayoutInflaterCopy(Context context) {
		Context contextThemeWrapper = new ContextThemeWrapper(context, R.style.AppTheme);
		return LayoutInflater.from(context).cloneInContext(contextThemeWrapper);
	}

	@SuppressWarnings("WeakerAccess")
	public static void hideKeyboard(Activity activity, View view) {
		// Returns silently when the activity, the view or its root view is missing.
		if (null == activity || view == null || view.getRootView() == null) {
			return;
		}

		final InputMethodManager imm = (InputMethodManager) activity.getSystemService(
				Activity.INPUT_METHOD_SERVICE);
		if (null != imm) {
			// The root view's window token identifies the focused window; flag 0 hides the
			// keyboard however it was shown.
			imm.hideSoftInputFromWindow(view.getRootView().getWindowToken(), 0);
		}
	}

	@SuppressWarnings("unused")
	public static int getToolbarForegroundColor(Context context) {
		final TypedValue typedValue = new TypedValue();
		// resolveRefs true follows references to the final color value; if the theme lacks the
		// attribute, data stays 0.
		context.getTheme().resolveAttribute(R.attr.toolbarForegroundColor, typedValue, true);
		return typedValue.data;
	}

	/**
	 * utility method to tint a drawable to the provided color.
	 * The drawable will be 'mutated', i.e. it has no effect to use it
	 * elsewhere.
	 *
	 * @param drawable a reference to the drawable
	 * @param color    the desired color
	 */
	@SuppressWarnings("WeakerAccess")
	public static void tintDrawable(@Nullable Drawable drawable, @ColorInt int color) {
		if (null == drawable) {
			return;
		}

		// Mutating first keeps the filter off other drawables that share the same constant state.
		drawable.mutate();
		// SRC_ATOP keeps the drawable's alpha shape and paints every visible pixel in the given
		// color.
		drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
	}
}
