/*
 * Passes each completed edit of the manual input screen's notes field to its fragment, which
 * stores the text in the model.
 */
package ui.workingboard.form;

import android.text.Editable;

import io.ixvovel.mycrafty.ui.base.TextChangeListener;

public final class SelfInputNotesWatcher
        implements TextChangeListener {

	public final SelfInputFragment fragment;

    public SelfInputNotesWatcher(SelfInputFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void afterTextChanged (Editable s) {
		SelfInputFragment.onNotesChanged(fragment, s);
	}
}
