/*
 * Bridges an Android text watcher to PartnerInquiryFragment. Each finished edit is passed to
 * onInputChanged, while the before-change and during-change callbacks are handed to
 * TextWatcherDelegates.
 */
package app.partner;

import android.text.Editable;

import io.ixvovel.mycrafty.ui.base.TextChangeListener;
import io.ixvovel.mycrafty.ui.base.TextWatcherDelegates;

public final class PresenterTextWatcher implements TextChangeListener {
    public final PartnerInquiryFragment presenter;

    public PresenterTextWatcher(PartnerInquiryFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The editable holds the full current text after the edit, not only the changed range.
        this.presenter.onInputChanged(editable);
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
