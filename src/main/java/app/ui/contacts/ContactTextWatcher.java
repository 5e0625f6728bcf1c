/*
 * Passes afterTextChanged from an edit field to its ContactViewHolder, which validates and reports
 * the new text; the other two callbacks go to TextWatcherDelegates along with this watcher.
 */
package app.ui.contacts;

import android.text.Editable;

import io.ixvovel.mycrafty.ui.base.TextChangeListener;
import io.ixvovel.mycrafty.ui.base.TextWatcherDelegates;

public final class ContactTextWatcher implements TextChangeListener {
    /**
     * The holder whose validateAndNotify runs after each edit.
     */
    public final ContactViewHolder holder;

    public ContactTextWatcher(ContactViewHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final void afterTextChanged(Editable editable) {
        ContactViewHolder.onTextChanged(holder, editable);
    }
    
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        TextWatcherDelegates.beforeTextChangedDelegate(this, charSequence, start, count, after);
    }
    
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        TextWatcherDelegates.onTextChangedDelegate(this, charSequence, start, before, count);
    }
}
