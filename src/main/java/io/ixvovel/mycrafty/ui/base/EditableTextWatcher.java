package io.ixvovel.mycrafty.ui.base;

import android.text.TextWatcher;

/**
 * Adds no members of its own. EditableTextWatcherDelegates supplies empty bodies for two of its
 * callbacks.
 */
public interface EditableTextWatcher extends TextWatcher {
}
