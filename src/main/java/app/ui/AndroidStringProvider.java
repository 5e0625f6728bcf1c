/*
 * Resolves Android string resources through the passed Context, either plain, formatted with args,
 * or in the plural form chosen by a quantity. The locale and anchorView parameters are never read,
 * so the Context's configuration decides the language. Each method throws IllegalArgumentException
 * on a null context.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import java.util.Locale;

public final class AndroidStringProvider implements LocalizedStringProvider {
  @Override
  public String getString(final Context context, @StringRes int stringRes, Locale locale, View anchorView) {
    if (context == null) {
      throw new IllegalArgumentException("getLocalizedString called with null context!");
    }
    return context.getString(stringRes);
  }

  @Override
  public String getStringWithArgs(Context context, @StringRes int stringRes, Locale locale, View anchorView, Object... args) {
    if (context == null) {
      throw new IllegalArgumentException("getLocalizedString called with null context!");
    }
    return context.getString(stringRes, args);
  }

  @Override
  public String getQuantityString(Context context, @PluralsRes int stringRes, Locale locale, View anchorView, int quantity, Object... args) {
    if (context == null) {
      throw new IllegalArgumentException("getLocalizedQuantityString called with null context!");
    }
    // quantity only selects the plural form. To show the number in the text, it must also be
    // passed in args.
    return context.getResources().getQuantityString(stringRes, quantity, args);
  }
}
