/*
 * Lets the user edit the company held by the injected CompanyManager, or create one when none
 * exists. onCreateView inflates the binding and ties the loading LiveData to the progress bar.
 * onViewCreated fills the fields from the current company, adds validation when a field loses
 * focus, and opens a trade picker when the trade row is clicked. The save menu item runs
 * saveCompany, which validates the form, raises the loading flag, writes the form into a company
 * and hands it to the manager. The listener then lowers the flag and, on success, sets the
 * activity result and navigates back.
 */
package partners.viewmodel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import io.ixvovel.mycrafty.utils.logging.Logger;

import de.mycrafty.mycrafty.R;

import app.files.UiUtility;

import app.dialog.ActivityUtilsKt;
import app.dialog.DialogsKt;
import app.dialog.StringUtilsKt;
import app.dialog.TextViewUtilsKt;

import app.auth.CompanyManager;

import app.ui.binding.EditCompanyProfileBinding;

import io.ixvovel.mycrafty.data.model.company.Company;
import io.ixvovel.mycrafty.ui.base.InjectableFragment;

public class CompanyProfileFragment extends InjectableFragment {

	/**
	 * Assigned from outside by CompanyProfileFragmentMembersInjector.injectPresenter and read in
	 * onViewCreated, so it has to be set before the view is created.
	 */
	protected CompanyManager presenter;

	/**
	 * Usable only between onCreateView and onDestroyView, which sets it to null so the fragment
	 * does not hold the view hierarchy after the view is gone.
	 */
	private EditCompanyProfileBinding binding;
	private PartnersLoadingViewModel viewModel;

	/**
	 * Company being edited, taken from the manager; stays null until saveCompany builds one, and
	 * it is the object placed in the result intent.
	 */
	@Nullable
	private Company company;
	/**
	 * Trade written on save, taken from the company or from the picker; it stays null when neither
	 * has supplied one, because the trade text view is never read back.
	 */
	private String trade;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Without this, onCreateOptionsMenu is not called and the save checkmark never appears.
		setHasOptionsMenu(true);
		binding = EditCompanyProfileBinding.inflate(inflater);

		//ViewModel and LiveData
		viewModel = getFragmentScopeViewModelProvider().get(PartnersLoadingViewModel.class);
		// Observing with the view lifecycle owner stops updates once the view is destroyed, which
		// is also when binding becomes null.
		viewModel.getLoading().observe(getViewLifecycleOwner(), this::setLoadingVisible);

		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		binding = null;
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		setupToolbar(getString(R.string.company_profile_title));
		// Up navigation is enabled only when an activity with a support action bar exists; the
		// resulting home press is handled in onOptionsItemSelected.
		if(getAppCompatActivity() != null && getAppCompatActivity().getSupportActionBar() != null)
			ActivityUtilsKt.setHomeUpEnabled(getAppCompatActivity(), true);

		company = presenter.getCompany();
		// Fields are filled from the company when one already exists.
		if(company != null) {
			TextViewUtilsKt.setTextIfNotEmpty(binding.nameEdit, company.getName());
			TextViewUtilsKt.setTextIfNotEmpty(binding.emailEdit, company.getEmail());
			TextViewUtilsKt.setTextIfNotEmpty(binding.phoneEdit, company.getPhone());
			TextViewUtilsKt.setTextIfNotEmpty(binding.cityEdit, company.getCity());
			TextViewUtilsKt.setTextIfNotEmpty(binding.countryEdit, company.getCountry());
			TextViewUtilsKt.setTextIfNotEmpty(binding.postcodeEdit, company.getZipcode());
			TextViewUtilsKt.setTextIfNotEmpty(binding.streetEdit, company.getStreet());
			TextViewUtilsKt.setTextIfNotEmpty(binding.tradeTypeValue, company.getTrade());
			trade = company.getTrade();
		}

			//validate fields when they lose focus
			binding.emailEdit.setOnFocusChangeListener((view1, hasFocus) -> {
				// The check runs only when focus leaves the field; a valid value passes null,
				// which clears an error shown earlier.
				if (!hasFocus)
					binding.emailEdit.setError(StringUtilsKt.isValidEmail(binding.emailEdit.getText().toString()) ? null : getString(R.string.fragment_register_email_invalid_hint));
			});

			binding.nameEdit.setOnFocusChangeListener((view12, hasFocus) -> {
				// The name only has to be non-empty, the same rule saveCompany applies first.
				if (!hasFocus)
					binding.nameEdit.setError(!TextUtils.isEmpty(binding.nameEdit.getText().toString()) ? null : getString(R.string.fragment_register_name_invalid_alert));
			});

			binding.phoneEdit.setOnFocusChangeListener((view13, hasFocus) -> {
				if (!hasFocus)
					binding.phoneEdit.setError(StringUtilsKt.isValidPhoneNumber(binding.phoneEdit.getText().toString()) ? null : getString(R.string.fragment_register_phone_invalid_hint));
			});

			binding.tradeTypeLayout.setOnClickListener(this::onTradeClick);
	}

	private void showErrorDialog(int resource) {
		// Shows the given message resource under the platform's generic alert title.
		DialogsKt.showFragmentTitledMessage(this, resource, android.R.string.dialog_alert_title);
	}

	private void setLoadingVisible(@Nullable Boolean loading) {
		boolean isVisible = Boolean.TRUE.equals(loading); //null counts as not loading
		// The progress bar is an included layout, so its root view is shown or hidden as a whole.
		binding.progressBar.getRoot().setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	/**
	 * trade type event
	 *
	 * @param view clicked view
	 */
	private void onTradeClick(final View view) {
		// The array is read on every click and the same array is handed to the dialog, so the
		// index it reports maps back to these entries.
		String[] trades = getResources().getStringArray(R.array.trade_types);
		showTradeDialog(view.getContext(), trades);
	}

	private void onTradeSelected(String[] trades, DialogInterface dialog1, int selected) {
		// selected is an index into the shown array, e.g. picking the third entry gives trades[2].
		trade = trades[selected];
		TextViewUtilsKt.setTextIfNotEmpty(binding.tradeTypeValue, trade);
		dialog1.dismiss();
	}

	/**
	 * Checks name, email and phone number, else shows an alert and prevents continuing
	 * If they are valid, setup Company object and pass it to the presenter
	 *
	 */
	private void saveCompany() {
		// Checks run in order and stop at the first failure, so at most one dialog appears, and
		// nothing is saved or set to loading while any check fails.
		if (TextUtils.isEmpty(binding.nameEdit.getText())) {
			showErrorDialog(R.string.fragment_register_alert_not_fulfilled_alert);
		} else if (!StringUtilsKt.isValidEmail(binding.emailEdit.getText().toString())) {
			showErrorDialog(R.string.fragment_register_email_invalid_alert);
		} else if (!StringUtilsKt.isValidPhoneNumber(binding.phoneEdit.getText().toString())) {
			showErrorDialog(R.string.fragment_register_phone_number_invalid_alert);
		} else {
			// Raised before the manager call; the listener lowers it on both success and error.
			viewModel.getLoading().setValue(true);

			// An existing company is updated field by field, otherwise a new one is built from the
			// same form values; either way the field then holds it for the listener.
			if (company != null) {
				company.setName(binding.nameEdit.getText().toString());
				company.setCity(binding.cityEdit.getText().toString());
				company.setCountry(binding.countryEdit.getText().toString());
				company.setZipcode(binding.postcodeEdit.getText().toString());
				company.setStreet(binding.streetEdit.getText().toString());
				company.setEmail(binding.emailEdit.getText().toString());
				company.setPhone(binding.phoneEdit.getText().toString());
				company.setTrade(trade);
			} else {
				company = Company.Companion.createCompany(binding.nameEdit.getText().toString(), binding.cityEdit.getText().toString(), binding.countryEdit.getText().toString(),
						binding.postcodeEdit.getText().toString(), binding.streetEdit.getText().toString(), binding.emailEdit.getText().toString(), binding.phoneEdit.getText().toString(), trade);
			}

			presenter.updateCompany(company, listener);
		}
	}

	/**
	 * Receives the outcome of updateCompany. Success returns the company to the calling activity
	 * and leaves the screen, while an error keeps the form open with its values.
	 */
	private final CompanyManager.CompanyListener listener = new CompanyManager.CompanyListener() {
		@Override
		public void onChanged() {
			if (company != null) {
				Intent intent = new Intent();
				// The fragment's class name serves as the extra key; the code and the key together
				// are what the calling activity reads.
				intent.putExtra("CompanyProfileFragment", company);
				if (getAppCompatActivity() != null)
					getAppCompatActivity().setResult(12441, intent);
			}

			viewModel.getLoading().setValue(false);
			navigateBack();
		}

		@Override
		public void onError(@NonNull Exception exception) {
			// The error is only logged and no dialog is shown, so the user sees the progress bar
			// disappear with the form unchanged.
			Logger.log(exception);
			viewModel.getLoading().setValue(false);
		}
	};

	private void showTradeDialog(Context context, String[] trades) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		// The same array is captured for the click handler so onTradeSelected can look up the
		// chosen entry.
		builder.setItems(trades, (dialog1, selected) -> onTradeSelected(trades, dialog1, selected));
		builder.create().show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			navigateBack();
		} else if (itemId == R.id.menu_item_save) {
			saveCompany();
		} else {
			// Items not handled here go to the superclass; both handled items fall through to
			// return true, which consumes the event.
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clears any items already in the menu so only the checkmark menu remains.
		menu.clear();

		inflater.inflate(R.menu.menu_checkmark, menu);

		Context ctx = requireContext();

		// The save icon is tinted with the toolbar foreground colour so it matches the other
		// toolbar content.
		UiUtility.tintDrawable(menu.findItem(R.id.menu_item_save).getIcon(), UiUtility.getToolbarForegroundColor(ctx));

		super.onCreateOptionsMenu(menu, inflater);
	}
}
