package io.ixvovel.mycrafty.ui.base;

import android.text.TextWatcher;

/**
 * Adds no members of its own. Implementations still provide all three TextWatcher methods, and
 * TextWatcherDelegates supplies empty bodies for two of them.
 */
public interface TextChangeListener extends TextWatcher {
}
