/*
 * Text watcher for a name form; after each edit it passes its binding, identifying the form that
 * changed, along with the edited text to NameFragment's static handler.
 */
package io.ixvovel.mycrafty.ui.company.settings;

import android.text.Editable;

import io.ixvovel.mycrafty.ui.base.TextChangeListener;

import app.ui.binding.TextInputFormBinding;

/**
 * Forwards edits of the name input to {@link NameFragment}.
 */
public final class NameTextWatcher implements TextChangeListener {

    public final TextInputFormBinding binding;

    public NameTextWatcher(TextInputFormBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        NameFragment.onNameEdited(binding, editable);
    }
}
