/*
 * Text watcher created by TradeFragment.setTradeAdapter for one trade option. After each edit it
 * passes its fragment, that option, whose trade list the text is checked against, and the edited
 * text to TradeFragment.handleTextChange for validation.
 */
package io.ixvovel.mycrafty.ui.company.settings;

import android.text.Editable;

import io.ixvovel.mycrafty.data.model.company.TradeOption;
import io.ixvovel.mycrafty.ui.base.TextChangeListener;

/**
 * Forwards edits of the trade input to {@link TradeFragment} for validation.
 */
public final class TradeTextWatcher implements TextChangeListener {

    public final TradeFragment fragment;

    public final TradeOption option;

    public TradeTextWatcher(TradeFragment fragment, TradeOption option) {
        this.fragment = fragment;
        this.option = option;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        TradeFragment.handleTextChange(fragment, option, editable);
    }
}
