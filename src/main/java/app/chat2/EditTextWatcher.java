/*
 * Marker subtype of Android's TextWatcher that adds no methods of its own.
 */
package app.chat2;

import android.text.TextWatcher;

public interface EditTextWatcher extends TextWatcher {
}
