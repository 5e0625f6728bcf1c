/*
 * Shows the current company profile held by CompanyManager, filling the binding's text views each
 * time the fragment resumes. Tapping the phone or email text starts a dial or email intent with
 * the displayed text. When the signed-in Firebase user owns the company, a floating button is
 * shown that opens CompanyActivity in settings mode. The binding is created in onCreateView and
 * must exist before onResume binds data; the home/up menu item hides the keyboard and navigates
 * back.
 */
package app.company3;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.firebase.auth.FirebaseAuth;

import de.mycrafty.mycrafty.R;

import app.files.IntentUtility;
import app.files.UiUtility;

import app.dialog.ActivityUtilsKt;

import app.auth.CompanyManager;

import app.ui.binding.CompanyProfileBinding;

import io.ixvovel.mycrafty.data.model.company.Company;
import io.ixvovel.mycrafty.ui.base.InjectableFragment;
import io.ixvovel.mycrafty.ui.company.activity.CompanyActivity;

public class CompanyProfileFragment extends InjectableFragment {

    /**
     * Assigned by CompanyProfileFragmentInjector and read afresh on every bindCompany call.
     */
    protected CompanyManager companyManager;

    /**
     * Set in onCreateView; every bind and click handler reads views through it.
     */
    private CompanyProfileBinding binding;

    private void closeScreen() {


        // Hides the keyboard before navigating back, while the fragment's view is still available
        // to pass in.
        UiUtility.hideKeyboard(getAppCompatActivity(), getView());
        navigateBack();
    }

    private void callPhone(View view) {
        // Dials whatever text the phone view currently shows, which is the value bindCompany last
        // set.
        IntentUtility.dialPhone(requireActivity(), binding.phoneText.getText().toString());
    }

    private void sendEmail(View view) {
        IntentUtility.sendEmail(requireContext(), binding.emailText.getText().toString());
    }

    private void openCompanySettings(View view) {
        Intent intent = new Intent(requireContext(), CompanyActivity.class);
        intent.putExtra("KEY_COMPANY_SETTINGS", true);
        startActivity(intent);
    }

    public static CompanyProfileFragment newInstance() {
        return new CompanyProfileFragment();
    }

    /**
     * Runs on every resume and on a matching activity result; with no company loaded it returns
     * early and leaves the views as they were.
     */
    private void bindCompany() {

        Company company = companyManager.getCompany();
        if (company == null) {
            return;
        }

        binding.phoneText.setOnClickListener(this::callPhone);
        binding.emailText.setOnClickListener(this::sendEmail);

        binding.nameText.setText(company.getName());
        binding.emailText.setText(company.getEmail());
        binding.phoneText.setText(company.getPhone());
        binding.cityText.setText(company.getCity());
        binding.countryText.setText(company.getCountry());
        binding.postcodeText.setText(company.getZipcode());
        binding.streetNameText.setText(company.getStreet());
        binding.tradeText.setText(company.getTrade());
        // OR-ing keeps the existing paint flags and only adds underlining.
        binding.emailText.setPaintFlags(binding.emailText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.phoneText.setPaintFlags(binding.phoneText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        // Ownership is checked against the signed-in Firebase user id on each bind; visibility is
        // only ever set to VISIBLE here.
        if (company.isOwner(FirebaseAuth.getInstance().getUid())) {
            binding.floatingActionButton.setVisibility(View.VISIBLE);
            binding.floatingActionButton.setOnClickListener(this::openCompanySettings);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Rebinds only for result code 12441 with a CompanyProfileFragment extra; the request code
        // is not checked.
        if (resultCode == 12441) {
            if (data.hasExtra("CompanyProfileFragment")) {
                bindCompany();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Enables menu callbacks so onOptionsItemSelected receives the home item.
        setHasOptionsMenu(true);
        binding = CompanyProfileBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            closeScreen();
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding on every resume makes the views reflect whatever CompanyManager holds each
        // time the screen returns.
        bindCompany();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ActivityUtilsKt.setHomeUpEnabled(getAppCompatActivity(), true);
        setupToolbar(getString(R.string.company_profile_title));
    }


}
