/*
 * Adapts the password field's text events for RegistrationFragment. afterTextChanged forwards the
 * edited text to the fragment's static onEditableChanged, while the before and on-change callbacks
 * are handed to TextWatcherDelegates.
 */
package app.auth.fragments;

import android.text.Editable;

import io.ixvovel.mycrafty.ui.base.TextChangeListener;
import io.ixvovel.mycrafty.ui.base.TextWatcherDelegates;

public final class RegistrationTextWatcher implements TextChangeListener
{
    /**
     * Fragment that receives each change; it is fixed at construction.
     */
    public final RegistrationFragment owner;

    public RegistrationTextWatcher(RegistrationFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        RegistrationFragment.onEditableChanged(owner, editable);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {
        TextWatcherDelegates.beforeTextChangedDelegate(this, charSequence, i, i1, i2);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {
        TextWatcherDelegates.onTextChangedDelegate(this, charSequence, i, i1, i2);
    }
}
