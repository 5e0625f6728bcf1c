package io.ixvovel.mycrafty.ui.base;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * beforeTextChanged and afterTextChanged default to the empty bodies of
 * EditableTextWatcherDelegates, so an implementation only supplies onTextChanged.
 */
public interface EditableTextWatcher extends TextWatcher {

    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {
        EditableTextWatcherDelegates.onTextChangedDelegate(this, s, start, count, after);
    }

    @Override
    default void afterTextChanged(Editable s) {
        EditableTextWatcherDelegates.afterTextChangedDelegate(this, s);
    }
}
