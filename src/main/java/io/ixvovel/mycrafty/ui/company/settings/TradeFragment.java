/*
 * Onboarding screen where the user picks the company trade from a dropdown. Both view models are
 * scoped to the activity, so trade data and company settings are shared with the activity's other
 * fragments. When the trades state is idle, a load is requested once. The option matching the
 * current locale then fills the dropdown. Typed text is checked against that option's list through
 * TradeTextWatcher, and the confirm button is enabled only on an exact match. Confirm stores the
 * trade and returns home; next skips the choice.
 */
package io.ixvovel.mycrafty.ui.company.settings;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.model.company.TradeOption;
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState;
import io.ixvovel.mycrafty.ui.base.BaseBindingFragment;

import analytics.SortKey;

import company.CompanyViewModel;
import app.company.viewmodel.TradesViewModel;

import app.ui.binding.DropdownFormBinding;

import java.util.Optional;

public class TradeFragment extends BaseBindingFragment<DropdownFormBinding> {

    private TradesViewModel tradesViewModel;
    private CompanyViewModel companySettingsViewModel;

    /**
     * Never reset, so loadTrades is requested at most once per fragment instance, even if the view
     * is recreated.
     */
    private boolean loadRequested;
    /**
     * Null until a list item is picked or an exact match is typed; a later non-matching edit keeps
     * the last valid value but disables confirm.
     */
    private String selectedTrade;

    public TradeFragment() {
        super(R.layout.fragment_company_trade);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Created here so both exist before onViewCreated starts observing.
        tradesViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(
                TradesViewModel.class);
        companySettingsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(
                CompanyViewModel.class);

        return view;
    }

    @Override
    public void onDestroyView() {
        tradesViewModel.getTrades().removeObservers(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observed with the view lifecycle, so updates stop when the view is destroyed.
        tradesViewModel.getTrades().observe(getViewLifecycleOwner(), this::onTradesLoaded);
        // Confirm starts dimmed until a valid trade is chosen.
        binding.thirdButton.setAlpha(0.5f);
        binding.thirdButton.setOnClickListener(this::onConfirmClick);
        // Clearing triggers the watcher with empty text, once one is attached: the clear button is
        // hidden, confirm is dimmed and disabled, and the list-only error is shown.
        binding.firstButton.setOnClickListener(this::onClearClick);
        // Next skips the trade choice and finishes through the activity with SortKey.Trade.
        binding.secondButton.setOnClickListener(this::onNextClick);
    }

    private void onConfirmClick(View view) {
        confirmTrade();
    }

    private void onClearClick(View view) {
        binding.dropdown.setText("");
    }

    private void onNextClick(View view) {
        // The cast requires the host to be a SettingsContainerActivity.
        if (getActivity() != null) {
            ((SettingsContainerActivity) getActivity()).onCompanyTypeChosen(SortKey.Trade);
        }
    }

    private void onTradeItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The picked item is a trade string from the adapter; picking one always enables confirm.
        selectedTrade = parent.getItemAtPosition(position).toString();
        binding.thirdButton.setAlpha(1f);
        binding.thirdButton.setEnabled(true);
    }

    private void onTextEdited(TradeOption t, Editable s) {
        validateTradeInput(s, t);
    }

    // check inputted text
    private void validateTradeInput(CharSequence s, TradeOption t) {
        // contains compares with equals, so the match is exact and case-sensitive: "plumber" does
        // not match "Plumber".
        boolean isMatch = t.getTrades().contains(s.toString());
        // The clear button is shown only while there is text to clear.
        if (s.length() > 0) {
            binding.firstButton.setVisibility(View.VISIBLE);
        } else {
            binding.firstButton.setVisibility(View.GONE);
        }
        if (isMatch) {
            selectedTrade = s.toString();
            binding.thirdButton.setAlpha(1f);
            binding.dropdownLayout.setError(null);
        } else {
            binding.thirdButton.setAlpha(.5f);
            binding.dropdownLayout.setError(getString(R.string.only_from_list_errror));
        }
        binding.thirdButton.setEnabled(isMatch);
    }

    private void onTradesLoaded(EntityLoadState<TradeOption> loadState) {
        // Only a Multiple state with a non-empty list fills the dropdown; all other states fall
        // through to the idle check.
        if (loadState instanceof EntityLoadState.Multiple) {
            EntityLoadState.Multiple<TradeOption> multiple = (EntityLoadState.Multiple<TradeOption>) loadState;
            if (!multiple.getEntityList().isEmpty()) {
                // prefer the trade option of the current locale
                Optional<TradeOption> option = multiple.getEntityList().stream()
                        .filter(this::matchesCurrentLocale).findFirst();
                if (option.isPresent()) {
                    setTradeAdapter(option.get());
                } else {
                    // fall back to the first option if none matches the current locale
                    setTradeAdapter(multiple.getEntityList().get(0));
                }
                // Returning skips the load request below once trades are available.
                return;
            }
        }
        // Idle is compared by identity with its singleton. The first idle state triggers one load,
        // whose result is fed back into this same handler, so its Multiple emission fills the
        // dropdown. Other states are ignored.
        if (loadState == EntityLoadState.Idle.INSTANCE && !loadRequested) {
            loadRequested = true;
            tradesViewModel.loadTrades().observe(getViewLifecycleOwner(), this::onTradesLoaded);
        }
    }

    private boolean matchesCurrentLocale(TradeOption option) {
        // Compares with the whole Locale string, so an option stored as "de" does not match a
        // current locale of "de_DE".
        return option.getLocale().equals(tradesViewModel.getCurrentLocale().toString());
    }

    private void setTradeAdapter(TradeOption tradeOption) {
        // When detached or given an empty option, the dropdown keeps no adapter and no watcher, so
        // typed text is not validated.
        if (getContext() != null && tradeOption != null && !tradeOption.getTrades().isEmpty()) {
            // set adapter with the trades of the given option
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item, tradeOption.getTrades());

            binding.dropdown.setAdapter(adapter);
            binding.dropdown.setOnItemClickListener(this::onTradeItemSelected);
            binding.dropdown.addTextChangedListener(new TradeTextWatcher(this, tradeOption));
        }
    }

    private void confirmTrade() {
        // Stores the trade in the shared CompanyViewModel before the activity is left.
        companySettingsViewModel.setTrade(selectedTrade);
        // Posts the profile-init event and then replaces the task with HomeActivity.
        if (((SettingsContainerActivity) getActivity()) != null) {
            ((SettingsContainerActivity) getActivity()).postFinishEvent();
            ((SettingsContainerActivity) getActivity()).finishToHome();
        }
    }

    /**
     * Static entry point through which TradeTextWatcher reaches the private onTextEdited.
     */
    public static void handleTextChange(TradeFragment fragment, TradeOption option, Editable editable) {
        fragment.onTextEdited(option, editable);
    }
}
