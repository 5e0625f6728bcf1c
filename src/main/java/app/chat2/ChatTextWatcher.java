/*
 * Text watcher for the chat message fragment that reacts only to onTextChanged, forwarding the
 * text and its change range to the fragment's static handleTextChanged. The before-change and
 * after-change callbacks go to TextWatcherDefaults, whose methods do nothing.
 */
package app.chat2;

import android.text.Editable;

public final class ChatTextWatcher implements EditTextWatcher {
    public final ProjectChatMessageFragment fragment;

    @Override
    public void afterTextChanged(Editable editable) {
        TextWatcherDefaults.afterTextChanged(this, editable);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        TextWatcherDefaults.beforeTextChanged(this, charSequence, start, count, after);
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        ProjectChatMessageFragment.handleTextChanged(
                this.fragment, charSequence, start, before, count);
    }

    public ChatTextWatcher(ProjectChatMessageFragment projectChatMessageFragment) {
        this.fragment = projectChatMessageFragment;
    }
}
