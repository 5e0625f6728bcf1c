/*
 * Screen for editing one company member's contact: newInstance puts a Contact into the arguments,
 * onCreateView reads it back and starts observing the company from CompanyViewModel, and each
 * company emission decides which controls stay editable and then fills the fields. Saving is
 * started from the checkmark menu item; it copies the fields into a Contact, stops if email or
 * phone is malformed, and otherwise sends the contact through viewModel.updateEmployee. It then
 * waits for a result that is not Loading, shows a snackbar and navigates back. The binding field
 * is only set between onCreateView and onDestroyView, and every method here reads views through
 * it.
 */
package app.employee;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;

import java.util.regex.Matcher;

import company.CompanyViewModel;
import app.dialog.ActivityUtilsKt;
import app.files.UiUtility;
import app.ui.binding.FragmentEditEmployeeBinding;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.model.Contact;
import io.ixvovel.mycrafty.data.model.company.Company;
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState;
import io.ixvovel.mycrafty.ui.base.InjectableFragment;

public class EditEmployeeFragment extends InjectableFragment {

    /**
     * Bundle key under which newInstance stores the Contact and onCreateView reads it back.
     */
    private static final String KEY_EMPLOYEE = "KEY_EMPLOYEE";

    /**
     * Set in onCreateView and set to null in onDestroyView, so code that reads views must run
     * while the view exists.
     */
    private FragmentEditEmployeeBinding binding;
    /**
     * Fragment-scoped view model; it supplies the company LiveData and performs the update
     * request.
     */
    private CompanyViewModel viewModel;

    /**
     * Starts as the argument copy. onCompanyLoaded replaces it with the stored member entry, and
     * saveEmployee replaces it after validation passes. Because saveEmployee edits this same
     * object in place before validating, rejected edits still stay on it.
     */
    private Contact contact;

    /**
     * Focus-change adapter for the email field: it validates only when focus leaves the field, and
     * the error shows on the field itself, so the boolean result is dropped here.
     */
    private void validateEmail(View v, boolean hasFocus) {

        if (!hasFocus)
            validateEmail();
    }

    /**
     * Any id other than owner or supervisor, including -1 when the group is cleared, falls through
     * to the employee header and text.
     */
    private void onRoleChanged(RadioGroup group, int checkedId) {

        if (checkedId == R.id.editEmployeeRadioButtonOwner) {
            binding.editEmployeeRoleHeaderText.setText(R.string.fragment_add_employee_role_owner_header);
            binding.editEmployeeRoleText.setText(R.string.fragment_add_employee_role_owner_text);
        } else if (checkedId == R.id.editEmployeeRadioButtonSupervisor) {
            binding.editEmployeeRoleHeaderText.setText(R.string.fragment_add_employee_role_supervisor_header);
            binding.editEmployeeRoleText.setText(R.string.fragment_add_employee_role_supervisor_text);
        } else {
            binding.editEmployeeRoleHeaderText.setText(R.string.fragment_add_employee_role_employee_header);
            binding.editEmployeeRoleText.setText(R.string.fragment_add_employee_role_employee_text);
        }
    }

    /**
     * The Contact is stored as a Parcelable. Without it, onCreateView calls onBackPressed and
     * skips all setup.
     */
    public static EditEmployeeFragment newInstance(Contact contact) {

        Bundle args = new Bundle();
        args.putParcelable(KEY_EMPLOYEE, contact);
        EditEmployeeFragment fragment = new EditEmployeeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void saveEmployee() {

        // Role strings use the same upper-case spellings that populateFields compares against, so
        // the two must stay in step.
        String role;

        // Owner is checked first and supervisor second; if no button is checked, the role defaults
        // to EMPLOYEE.
        if (binding.editEmployeeRadioButtonOwner.isChecked())
            role = "OWNER";
        else if (binding.editEmployeeRadioButtonSupervisor.isChecked())
            role = "SUPERVISOR";
        else
            role = "EMPLOYEE";

        // Only an alias, so the setters below change the object held in the contact field
        // directly.
        Contact updatedContact = contact;

        // A new Contact is built only when none is held, and its email comes from the field. An
        // existing contact keeps its email, and the field cannot change it anyway because
        // onViewCreated removes its key listener.
        if (updatedContact == null) {

            updatedContact = Contact.Companion.createContact(
                    binding.editEmployeeEmailEditText.getText().toString(),
                    null,
                    binding.editEmployeeNameEditText.getText().toString(),
                    binding.editEmployeeSurnameEditText.getText().toString(),
                    null,
                    role,
                    binding.editEmployeePhoneEditText.getText().toString(),
                    binding.editEmployeeJobPositionEditText.getText().toString()
            );
        } else {

            updatedContact.setName(binding.editEmployeeNameEditText.getText().toString());
            updatedContact.setLastname(binding.editEmployeeSurnameEditText.getText().toString());
            updatedContact.setMobile(binding.editEmployeePhoneEditText.getText().toString());
            updatedContact.setJobTitle(binding.editEmployeeJobPositionEditText.getText().toString());
            updatedContact.setRole(role);
        }

        // Both validators return true when input is invalid. The || short-circuits, so when the
        // email is bad the phone is not checked and only the email error shows.
        if (validateEmail() || validatePhone())
            return;

        // The loading screen shown here is removed in the observer once a final state arrives.
        showLoadingScreen();

        contact = updatedContact;

        LiveData<EntityLoadState<Company>> liveData = viewModel.updateEmployee(updatedContact);

        // The anonymous Observer is used so that it can remove itself with this; it handles
        // exactly one non-loading state.
        liveData.observe(getViewLifecycleOwner(), new Observer<EntityLoadState<Company>>() {
            @Override
            public void onChanged(EntityLoadState<Company> companyEntityLoadState) {

                // Loading is a singleton compared by identity; intermediate emissions are ignored
                // and the observer stays attached.
                if (companyEntityLoadState == EntityLoadState.Loading.INSTANCE)
                    return;

                // Detaching first means a later emission cannot show a second snackbar or navigate
                // back twice.
                liveData.removeObserver(this);

                // A null context means the fragment is no longer attached, so nothing touches
                // views or navigation.
                if (getContext() == null)
                    return;

                EditEmployeeFragment.this.removeLoadingFragment();
                Snackbar.make(binding.getRoot(), companyEntityLoadState == EntityLoadState.Failed.INSTANCE ? R.string.data_updated : R.string.wb_toast_generalerror, BaseTransientBottomBar.LENGTH_SHORT).show();
                EditEmployeeFragment.this.navigateBack();
            }
        });
    }

    /**
     * Called on every company emission, and a null company is ignored. Example: an owner opens
     * another member who is not the last owner or supervisor. contactIsUser is false and
     * userIsOwner is true, so the name fields are locked but the role buttons stay enabled. If the
     * signed-in user opens their own entry instead, the actions are hidden and the roles are
     * disabled.
     */
    private void onCompanyLoaded(Company company) {

        if (company == null)
            return;

        // If getUid returns null, equals yields false, so the contact is not treated as the
        // current user.
        boolean contactIsUser = contact.getId().equals(FirebaseAuth.getInstance().getUid());
        boolean userIsOwner = company.isOwner(FirebaseAuth.getInstance().getUid());
        boolean contactOwnerOrSupervisor = company.isLastOwnerOrSupervisor(contact.getId());

        if (contactIsUser) {
            //Hide actions
            hideActions();
        } else if (userIsOwner) {
            lockNameFields();
        }

        // Role buttons stay usable only when the user is an owner, the contact is not the user,
        // and isLastOwnerOrSupervisor is false for this contact.
        if (!userIsOwner || contactOwnerOrSupervisor || contactIsUser) {
            //Disable editing
            disableEditing();
        }

        // Members are keyed by email, so the stored entry replaces the argument copy before the
        // fields are filled. The lock decisions above still used the earlier copy's id.
        if (company.getMembers() != null && company.getMembers().containsKey(contact.getEmail())) {
            contact = company.getMembers().get(contact.getEmail());
        }

        // This runs on every emission, so a new company value overwrites any unsaved input in the
        // fields.
        populateFields();
    }

    /**
     * Clearing the key listener and disabling each button stops both keyboard and touch changes to
     * the role.
     */
    public void disableEditing() {

        binding.editEmployeeRadioButtonEmployee.setKeyListener(null);
        binding.editEmployeeRadioButtonSupervisor.setKeyListener(null);
        binding.editEmployeeRadioButtonOwner.setKeyListener(null);

        binding.editEmployeeRadioButtonEmployee.setEnabled(false);
        binding.editEmployeeRadioButtonSupervisor.setEnabled(false);
        binding.editEmployeeRadioButtonOwner.setEnabled(false);
    }

    /**
     * The result is true when there is an error. An empty field counts as valid, so the email is
     * optional here.
     */
    public boolean validateEmail() {

        if (!TextUtils.isEmpty(binding.editEmployeeEmailEditText.getText())) {
            Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(binding.editEmployeeEmailEditText.getText());

            if (!matcher.matches()) {
                binding.editEmployeeEmailEditText.setError(getString(R.string.fragment_register_email_invalid_hint));
                return true;
            }
        }

        return false;
    }

    /**
     * Removing the key listener blocks typing, but the fields stay enabled and their text can
     * still be set in code, as populateFields does.
     */
    public void lockNameFields() {

        binding.editEmployeeNameEditText.setKeyListener(null);
        binding.editEmployeeSurnameEditText.setKeyListener(null);

        binding.editEmployeeJobPositionImageView.setVisibility(View.GONE);
    }

    /**
     * Only changes visibility; the fields themselves stay editable.
     */
    public void hideActions() {

        binding.editEmployeeLockNameImageView.setVisibility(View.GONE);
        binding.editEmployeeLockSurnameImageView.setVisibility(View.GONE);

        binding.editEmployeeJobPositionImageView.setVisibility(View.GONE);
    }

    /**
     * Checking one button fires the group listener set in onViewCreated, so the role header and
     * text follow the stored role.
     */
    public void populateFields() {

        binding.editEmployeeRadioButtonOwner.setChecked(contact.getRoleOrDefault().equals("OWNER"));
        binding.editEmployeeRadioButtonEmployee.setChecked(contact.getRoleOrDefault().equals("EMPLOYEE"));
        binding.editEmployeeRadioButtonSupervisor.setChecked(contact.getRoleOrDefault().equals("SUPERVISOR"));

        binding.editEmployeeSurnameEditText.setText(contact.getLastname());
        binding.editEmployeeNameEditText.setText(contact.getName());
        binding.editEmployeeJobPositionEditText.setText(contact.getJobTitle());
        binding.editEmployeeEmailEditText.setText(contact.getEmail());
        binding.editEmployeePhoneEditText.setText(contact.getMobile());
    }

    /**
     * The menu is cleared first so that only the checkmark item shows, and its icon is tinted to
     * the toolbar foreground color.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {

        menu.clear();
        inflater.inflate(R.menu.menu_checkmark, menu);
        Drawable drawable = menu.findItem(R.id.menu_item_save).getIcon();
        UiUtility.tintDrawable(drawable, UiUtility.getToolbarForegroundColor(requireContext()));
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * If the activity, the arguments or the Contact is missing, this calls onBackPressed and
     * returns the bare root without a view model or observers. onViewCreated still runs
     * afterwards.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentEditEmployeeBinding.inflate(getLayoutInflater());

        if (getAppCompatActivity() == null || getArguments() == null || getArguments().getParcelable(KEY_EMPLOYEE) == null) {
            onBackPressed();
            return binding.getRoot();
        } else {
            contact = getArguments().getParcelable(KEY_EMPLOYEE);
        }

        viewModel = getFragmentScopeViewModelProvider().get(CompanyViewModel.class);

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed and
        // resumes with the current value if the view is recreated.
        viewModel.getCompany().observe(getViewLifecycleOwner(), this::onCompanyLoaded);

        setHasOptionsMenu(true);

        // The cast selects the two-argument validateEmail overload as a focus listener.
        binding.editEmployeeEmailEditText.setOnFocusChangeListener((View.OnFocusChangeListener) this::validateEmail);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding releases the view tree, which the fragment can outlive.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Home closes the screen without saving.
        if (item.getItemId() == android.R.id.home) {
            navigateBack();
            return true;
        } else if (item.getItemId() == R.id.menu_item_save) {
            saveEmployee();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The role listener is attached here, before the first company emission, so populateFields
        // updates the role texts.
        binding.editEmployeeRadioGroup.setOnCheckedChangeListener(this::onRoleChanged);
        // The email field is read-only, because the members map is keyed by email.
        binding.editEmployeeEmailEditText.setKeyListener(null);
        ActivityUtilsKt.setActionBarHomeUp(getAppCompatActivity(), true, R.drawable.ic_close_colored);
        setupToolbar(getString(R.string.fragment_edit_employee_title));
    }

    /**
     * Same contract as validateEmail: it returns true on a non-empty value that Patterns.PHONE
     * rejects, and sets the error on the field.
     */
    public boolean validatePhone() {

        if (!TextUtils.isEmpty(binding.editEmployeePhoneEditText.getText())) {

            Matcher matcher = Patterns.PHONE.matcher(binding.editEmployeePhoneEditText.getText());

            if (!matcher.matches()) {
                binding.editEmployeePhoneEditText.setError(getString(R.string.fragment_register_phone_invalid_hint));
                return true;
            }
        }

        return false;
    }
}
