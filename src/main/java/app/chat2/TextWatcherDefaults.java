package app.chat2;

import android.text.Editable;

/**
 * Default implementations of {@link EditTextWatcher} methods; they do nothing.
 */
public final class TextWatcherDefaults {
  public static void beforeTextChanged(
      EditTextWatcher instance, CharSequence text, int start, int count, int after) {}

  public static void afterTextChanged(EditTextWatcher instance, Editable text) {}
}
