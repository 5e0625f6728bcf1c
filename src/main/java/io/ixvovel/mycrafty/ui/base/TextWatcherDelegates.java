/*
 * Empty static bodies that TextChangeListener's default beforeTextChanged and onTextChanged
 * forward to, so a listener reacts only in afterTextChanged unless it overrides them.
 */
package io.ixvovel.mycrafty.ui.base;

public final class TextWatcherDelegates {

    public static void beforeTextChangedDelegate(
            final TextChangeListener instance,
            final CharSequence s,
            final int start,
            final int count,
            final int after
    ) { }

    public static void onTextChangedDelegate(
            final TextChangeListener instance,
            final CharSequence s,
            final int start,
            final int before,
            final int count
    ) { }
}
