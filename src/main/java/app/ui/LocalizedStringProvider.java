/*
 * Abstracts string resource lookup for a given context, resource id, locale and anchor view, with
 * variants for format arguments and plural quantities. The context is marked nullable, but
 * AndroidStringProvider rejects null with IllegalArgumentException.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import java.util.Locale;

public interface LocalizedStringProvider {
    String getString( @Nullable final Context context, @StringRes int stringRes, final Locale locale, final View anchorView);
    String getStringWithArgs( @Nullable final Context context, @StringRes int stringRes, final Locale locale, final View anchorView, Object... args);
    String getQuantityString( @Nullable final Context context, @PluralsRes int stringRes, final Locale locale, final View anchorView, int quantity, Object... args);
}
