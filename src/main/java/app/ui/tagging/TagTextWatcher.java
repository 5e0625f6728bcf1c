/*
 * Forwards each finished edit of the tag input to ChatTaggingFragment, which filters its
 * suggestion list by the new text. The before-change and during-change callbacks are handed to
 * TextWatcherDelegates.
 */
package app.ui.tagging;

import android.text.Editable;

import io.ixvovel.mycrafty.ui.base.TextChangeListener;
import io.ixvovel.mycrafty.ui.base.TextWatcherDelegates;

public final class TagTextWatcher implements TextChangeListener {
    public final ChatTaggingFragment fragment;

    public TagTextWatcher(ChatTaggingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Goes through the static bridge because the filter method itself is private to the
        // fragment.
        ChatTaggingFragment.onInputTextChanged(this.fragment, editable);
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        TextWatcherDelegates.beforeTextChangedDelegate(this, sequence, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        TextWatcherDelegates.onTextChangedDelegate(this, sequence, start, before, count);
    }
}
