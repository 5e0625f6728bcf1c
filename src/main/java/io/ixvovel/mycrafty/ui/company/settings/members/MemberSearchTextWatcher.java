/*
 * Text watcher for the member search field: each onTextChanged call is passed unchanged to the
 * fragment's onSearchTextChanged, while the before-change and after-change callbacks are handed to
 * EditableTextWatcherDelegates with the same arguments they receive.
 */
package io.ixvovel.mycrafty.ui.company.settings.members;

import android.text.Editable;

import io.ixvovel.mycrafty.ui.base.EditableTextWatcher;
import io.ixvovel.mycrafty.ui.base.EditableTextWatcherDelegates;

public final class MemberSearchTextWatcher implements EditableTextWatcher {
    /**
     * Receives every search text change; fixed at construction.
     */
    public final CompanyMemberListFragment fragment;

    public MemberSearchTextWatcher(CompanyMemberListFragment frag) {
        fragment = frag;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.onSearchTextChanged(s, start, before, count);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        EditableTextWatcherDelegates.onTextChangedDelegate(this, s, start, count, after);
    }

    @Override
    public void afterTextChanged(Editable s) {
        EditableTextWatcherDelegates.afterTextChangedDelegate(this, s);
    }
}
