/*
 * Empty static bodies that EditableTextWatcher's default methods forward to, so those callbacks do
 * nothing unless overridden.
 */
package io.ixvovel.mycrafty.ui.base;

import android.text.Editable;

public final class EditableTextWatcherDelegates {

    public static void afterTextChangedDelegate(
            final EditableTextWatcher instance,
            final Editable s
    ) { }

    public static void onTextChangedDelegate(
            final EditableTextWatcher instance,
            final CharSequence s,
            final int start,
            final int before,
            final int count
    ) { }
}
