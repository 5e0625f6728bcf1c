package io.ixvovel.mycrafty.ui.base;

import android.text.TextWatcher;

/**
 * beforeTextChanged and onTextChanged default to the empty bodies of TextWatcherDelegates, so an
 * implementation (or a Kotlin lambda) only supplies afterTextChanged.
 */
public interface TextChangeListener extends TextWatcher {

    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {
        TextWatcherDelegates.beforeTextChangedDelegate(this, s, start, count, after);
    }

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count) {
        TextWatcherDelegates.onTextChangedDelegate(this, s, start, before, count);
    }
}
