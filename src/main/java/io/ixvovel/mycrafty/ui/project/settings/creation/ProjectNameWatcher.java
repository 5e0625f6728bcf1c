/*
 * Watches text edits for a ProjectNameFragment. Only the after-change event reaches the fragment,
 * through TextWatcherProvider. The before and during callbacks go to the shared
 * TextWatcherDelegates helpers, which receive this watcher instead of the fragment.
 */
package io.ixvovel.mycrafty.ui.project.settings.creation;

import android.text.Editable;

import io.ixvovel.mycrafty.ui.base.TextChangeListener;
import io.ixvovel.mycrafty.ui.base.TextWatcherDelegates;

public final class ProjectNameWatcher implements TextChangeListener {

	public final ProjectNameFragment fragment;

    public ProjectNameWatcher(ProjectNameFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void afterTextChanged(Editable s) {
        // This receives the finished Editable once per edit, after the before and during callbacks
        // have gone to the delegates.
        TextWatcherProvider.onTextChanged(fragment, s);
    }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		TextWatcherDelegates.beforeTextChangedDelegate(this, s, start, count, after);
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		TextWatcherDelegates.onTextChangedDelegate(this, s, start, before, count);
	}
}
