/*
 * Forwards each finished edit of the clock screen's notes field to the fragment it was created
 * for, which copies the text into the model.
 */
package ui.workingboard.form;

import android.text.Editable;

import io.ixvovel.mycrafty.ui.base.TextChangeListener;

public final class ClockNotesWatcher
        implements TextChangeListener {

    public final ClockInputFragment fragment;

    public ClockNotesWatcher(ClockInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged (Editable s) {
        ClockInputFragment.onNotesChanged(fragment, s);
    }
}
