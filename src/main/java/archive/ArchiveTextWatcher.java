/*
 * Connects the fragment's search field to ArchiveListFragment. afterTextChanged and
 * beforeTextChanged are handed to the shared EditableTextWatcherDelegates helpers, and only
 * onTextChanged reaches the fragment, once for each text change.
 */
package archive;

import android.text.Editable;

import io.ixvovel.mycrafty.ui.base.EditableTextWatcher;
import io.ixvovel.mycrafty.ui.base.EditableTextWatcherDelegates;

/**
 * Forwards search text changes to the {@link ArchiveListFragment}.
 */
public final class ArchiveTextWatcher implements EditableTextWatcher {
    public final ArchiveListFragment fragment;

    public ArchiveTextWatcher(ArchiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        EditableTextWatcherDelegates.afterTextChangedDelegate(this, editable);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        EditableTextWatcherDelegates.onTextChangedDelegate(this, s, start, count, after);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ArchiveListFragment.forwardTextChanged(fragment, s, start, before, count);
    }
}
