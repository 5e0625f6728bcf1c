/*
 * Shows one company contact's details and lets permitted users edit or remove that contact. The
 * contact comes first from the fragment arguments. While the fragment is resumed it is refreshed
 * from the company manager's listener callbacks, and it can also come back in an activity result.
 * populateViews fills the texts, sets which actions are visible from the signed-in user's role,
 * and wires the click handlers. Removal goes through an offline check, then a confirmation dialog,
 * then companyManager.removeMember. EmployeeDeleteCallback then clears the loading screen and
 * either navigates back or shows the error.
 */
package app.ui.employee;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.firebase.auth.FirebaseAuth;

import de.mycrafty.mycrafty.R;

import app.files.IntentUtility;
import app.files.UiUtility;

import app.dialog.ActivityUtilsKt;
import app.dialog.DialogsKt;
import app.dialog.TextViewUtilsKt;

import app.auth.CompanyManager;

import app.ui.binding.FragmentEmployeeDetailBinding;

import io.ixvovel.mycrafty.data.model.Contact;
import io.ixvovel.mycrafty.ui.base.InjectableFragment;
import io.ixvovel.mycrafty.ui.company.activity.CompanyActivity;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

/**
 * Fragment that shows the details of an employee
 */
public class EmployeeDetailFragment extends InjectableFragment {

    /**
     * Set in onCreateView; populateViews dereferences it, so views can only be filled after the
     * view has been created.
     */
    private FragmentEmployeeDetailBinding binding;
    /**
     * Contact currently shown. Its email is the key used to look up the fresh copy in the company
     * members map.
     */
    private Contact employee;

    @Inject
    protected CompanyManager companyManager;

    /**
     * Both callbacks re-fetch the member by the current email and repopulate only when the
     * company, its members map and that entry all exist. Otherwise the shown data is kept
     * unchanged.
     */
    private final CompanyManager.CompanyListener companyListener = new CompanyManager.CompanyListener() {
        @Override
        public void onLoaded() {
            super.onLoaded();
            if (companyManager.getCompany() != null
                    && companyManager.getCompany().getMembers() != null
                    && companyManager.getCompany().getMembers().get(employee.getEmail()) != null) {
                employee = companyManager.getCompany().getMembers().get(employee.getEmail());
                populateViews();
            }
        }

        @Override
        public void onChanged() {
            super.onChanged();
            if (companyManager.getCompany() != null
                    && companyManager.getCompany().getMembers() != null
                    && companyManager.getCompany().getMembers().get(employee.getEmail()) != null) {
                employee = companyManager.getCompany().getMembers().get(employee.getEmail());
                populateViews();
            }
        }
    };

    /**
     * Return an initialized instance of this fragment
     *
     * @return Initialized fragment
     */
    public static EmployeeDetailFragment newInstance(Contact employee) {
        EmployeeDetailFragment fragment = new EmployeeDetailFragment();
        Bundle arguments = new Bundle();
        // The key must match the one read back in onViewCreated.
        arguments.putParcelable("KEY_EMPLOYEE", employee);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed so onOptionsItemSelected receives the home/up item.
        setHasOptionsMenu(true);
        // Inflate the layout for this fragment
        binding = FragmentEmployeeDetailBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ActivityUtilsKt.setHomeUpEnabled(getAppCompatActivity(), true);
        // Without arguments employee stays null and the views keep their layout defaults.
        if (getArguments() != null) {
            employee = getArguments().getParcelable("KEY_EMPLOYEE");
            populateViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so no refresh reaches the views while the
        // fragment is paused.
        companyManager.addListener(companyListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        companyManager.removeListener(companyListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 12221 with the result extra replaces the shown contact. Every result is
        // still passed on to super.
        if (resultCode == 12221 && data.hasExtra("KEY_EMPLOYEE_RESULT_DATA")) {
            employee = data.getParcelableExtra("KEY_EMPLOYEE_RESULT_DATA");
            populateViews();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull @NotNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The keyboard is hidden before leaving so it does not stay open over the previous
                // screen.
                hideKeyboardAndGoBack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Populate the view objects with the data for the employee
     */
    private void populateViews() {
        if (employee != null) {
            setupToolbar(employee.getFullName());
            TextViewUtilsKt.setTextIfNotEmpty(binding.employeeNameTextView, employee.getFullName());
            TextViewUtilsKt.setTextIfNotEmpty(binding.employeeJobPositionTextView, employee.getJobTitle());
            TextViewUtilsKt.setTextIfNotEmpty(binding.employeeEmailTextView, employee.getEmail());
            TextViewUtilsKt.setTextIfNotEmpty(binding.employeePhoneTextView, employee.getMobile());
            // The role is stored as a string resource id and resolved here.
            TextViewUtilsKt.setTextIfNotEmpty(binding.employeeRoleTextView, getString(employee.getRoleStringResId()));
            // OR adds underlining while keeping the existing paint flags. Repeating it on each
            // refresh has no further effect.
            binding.employeePhoneTextView.setPaintFlags(binding.employeePhoneTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            binding.employeeEmailTextView.setPaintFlags(binding.employeeEmailTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // False whenever no company is loaded, so the remove button then stays hidden.
            final boolean isCreator = companyManager.getCompany() != null && companyManager.getCompany().isOwner(FirebaseAuth.getInstance().getUid());
            // TextUtils.equals treats two nulls as equal, unlike String.equals.
            final boolean isCurrentUser = TextUtils.equals(employee.getId(), FirebaseAuth.getInstance().getUid());
            // The edit button needs an accepted invite and either ownership or viewing oneself.
            // The remove button needs ownership of someone else's entry. Example: an owner viewing
            // their own accepted entry sees edit but not remove.
            binding.fab.setVisibility("ACCEPTED".equals(employee.getInviteState()) && (isCreator || isCurrentUser) ? View.VISIBLE : View.GONE);
            binding.btnEmployeeRemove.setVisibility(isCreator && !isCurrentUser ? View.VISIBLE : View.GONE);

            // setOnClickListener replaces any earlier listener, so repeated refreshes do not stack
            // handlers.
            binding.btnEmployeeRemove.setOnClickListener(this::onDeleteClick);
            binding.fab.setOnClickListener(this::onEditClick);
            binding.employeePhoneTextView.setOnClickListener(this::onMobileClick);
            binding.employeeEmailTextView.setOnClickListener(this::onEmailClick);
        }
    }

    /**
     * Dial the employee mobile number
     *
     * @param view Clicked view
     */
    private void onMobileClick(View view) {
        // Dials the number as displayed, trimmed, not the contact field itself.
        IntentUtility.dialPhone(requireActivity(), binding.employeePhoneTextView.getText().toString().trim());
    }

    /**
     * Open the default email client to email the employee
     *
     * @param view Clicked view
     */
    private void onEmailClick(View view) {
        IntentUtility.sendEmail(requireContext(), binding.employeeEmailTextView.getText().toString().trim());
    }

    /**
     * Handle a click event on the delete button
     *
     * @param view Clicked view
     */
    private void onDeleteClick(View view) {
        deleteEmployee();
    }

    /**
     * Handle a click event on the edit button
     *
     * @param view Clicked view
     */
    private void onEditClick(View view) {
        Intent intent = new Intent(requireContext(), CompanyActivity.class);
        // The edit screen receives the contact as it is currently shown.
        intent.putExtra("KEY_EDIT_EMPLOYEE", employee);
        startActivity(intent);
    }

    /**
     * Present a confirmation dialog to delete the employee, if the user chooses to delete the
     * employee, delete the employee from the company.
     */
    public void deleteEmployee() {
        // When offline only an informational message is shown and nothing is removed.
        if (isOffline()) {
            DialogsKt.showFragmentTitledMessage(this, R.string.company_employee_delete_offline, R.string.company_employee_delete_title);
        } else {
            // The tag of the pressed button is delivered to onConfirmDialogResult.
            DialogsKt.showFragmentChoiceDialog(
                this,
                R.string.company_employee_delete_content,
                R.string.company_employee_delete_title,
                R.string.company_employee_delete_confirm,
                null,
                R.string.company_employee_delete_cancel,
                this::onConfirmDialogResult
            );
        }
    }

    /**
     * Handle the confirmation dialog result and perform the action selected by the user
     *
     * @param result Button tag parameter from the ChoiceDialog
     */
    @NotNull
    private Unit onConfirmDialogResult(String result) {
        // Only the "confirm" tag removes the member. Any other result closes the dialog without
        // action. The loading screen shown here is cleared by EmployeeDeleteCallback on success or
        // error.
        if ("confirm".equals(result)) {
            showLoadingScreen();
            companyManager.removeMember(employee, new EmployeeDeleteCallback(this));
        }
        // Returns Unit so the method fits the Kotlin function type the dialog helper expects.
        return Unit.INSTANCE;
    }

    /**
     * Package-private so EmployeeDeleteCallback can leave the screen after a successful removal.
     */
    void hideKeyboardAndGoBack() {
        UiUtility.hideKeyboard(getAppCompatActivity(), getView());
        navigateBack();
    }
}
