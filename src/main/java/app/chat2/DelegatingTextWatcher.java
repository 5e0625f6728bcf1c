/*
 * Text watcher for the project chat fragment that acts only after a change, passing the final
 * Editable to the fragment's static onSearchTextChanged. The before-change and in-change callbacks
 * are handed to TextWatcherDelegates with this watcher as the first argument.
 */
package app.chat2;

import android.text.Editable;

import io.ixvovel.mycrafty.ui.base.TextChangeListener;
import io.ixvovel.mycrafty.ui.base.TextWatcherDelegates;

public final class DelegatingTextWatcher implements TextChangeListener {
    public final ProjectChatFragment fragment;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        TextWatcherDelegates.beforeTextChangedDelegate(this, charSequence, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        TextWatcherDelegates.onTextChangedDelegate(this, charSequence, start, before, count);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        ProjectChatFragment.onSearchTextChanged(
                this.fragment, editable);
    }

    public DelegatingTextWatcher(ProjectChatFragment projectChatFragment) {
        this.fragment = projectChatFragment;
    }
}
