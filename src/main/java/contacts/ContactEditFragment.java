/*
 * Edits one contact of a project and, on save, writes it back into the project and hands the whole
 * project to the target fragment through onActivityResult. newInstance packs the project, contact
 * index and flags into the arguments, and onViewCreated reads them back, builds a working contact
 * and binds it to the name field and the email and phone adapters. The adapters report removals
 * and edits through itemListener, and the add buttons append blank entries. Each change to a
 * list's length re-runs setContact so the views show the current lists. Saving validates the name,
 * emails and phones, then commitContact cleans the lists and places the contact in the project.
 */
package contacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import de.mycrafty.mycrafty.R;

import app.dialog.ActivityUtilsKt;
import app.dialog.SnackbarUtilsKt;
import app.files.UiUtility;
import app.auth.ProjectListController;
import app.ui.binding.FragmentContactEditBinding;
import app.ui.contacts.EmailAdapter;
import app.ui.contacts.PhoneAdapter;

import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.data.model.project.ProjectContact;
import io.ixvovel.mycrafty.ui.base.InjectableFragment;
import io.ixvovel.mycrafty.ui.base.TextChangeListener;
import io.ixvovel.mycrafty.ui.base.TextWatcherDelegates;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ContactEditFragment extends InjectableFragment {

    /**
     * Set from outside through ContactEditFragmentInjector.injectPresenter; commitContact calls it
     * when the project is not new, so it must be injected before save runs.
     */
    protected ProjectListController presenter;

    private static final String KEY_PROJECT = "KEY_PROJECT";
    private static final String KEY_IS_NEW_PROJECT = "KEY_IS_NEW_PROJECT";
    private static final String KEY_IS_NEW_CONTACT = "KEY_IS_NEW_CONTACT";
    private static final String KEY_ALLOW_EDITING = "KEY_ALLOW_EDITING";
    private static final String KEY_CONTACT_INDEX = "KEY_CONTACT_INDEX";

    private Project project;
    private ProjectContact contact;
    /**
     * Position of the contact in project.getContacts(); it stays -1 until onViewCreated reads it,
     * and for a new contact it becomes the list size, the slot an appended contact will take.
     */
    private int contactIndex = -1;
    private FragmentContactEditBinding binding;

    /**
     * Both come from the arguments: isNewContact chooses between appending and replacing in
     * commitContact, and isNewProject decides whether presenter is called there.
     */
    private boolean isNewProject;
    private boolean isNewContact;

    /**
     * Keeps the contact's name in step with the field and flags an empty name; every later
     * setContact call runs it again and writes the same name back.
     */
    private final TextWatcher nameWatcher = new TextChangeListener() {

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                binding.nameEditText.setError(getString(R.string.fragment_contacts_edit_name_invalid));
            } else {
                binding.nameEditText.setError(null);
            }
            contact.setName(s.toString());
        }

        // The two other callbacks only pass their arguments on to TextWatcherDelegates.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            TextWatcherDelegates.beforeTextChangedDelegate(this, s, start, count, after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            TextWatcherDelegates.onTextChangedDelegate(this, s, start, before, count);
        }
    };
    /**
     * Receives callbacks from both adapters and clamps every index first; removals rebind the
     * views, while edits only change the list and do not call setContact.
     */
    private final ContactItemListener itemListener = new ContactItemListener() {

        // An index at or above the list size becomes the last position, and a negative index becomes 0.
        // For example, with 3 emails, 5 becomes 2 and -1 becomes 0.
        private int clampEmailIndex(int index) {
            if (index >= contact.getEmails().size() && contact.getEmails().size() > 0) {
                index = contact.getEmails().size() - 1;
            } else if (index < 0) {
                index = 0;
            }
            return index;
        }

        // Same clamp as clampEmailIndex, applied to the phone list.
        private int clampPhoneIndex(int phoneIndex) {
            if (phoneIndex >= contact.getPhones().size() && contact.getPhones().size() > 0) {
                phoneIndex = contact.getPhones().size() - 1;
            } else if (phoneIndex < 0) {
                phoneIndex = 0;
            }
            return phoneIndex;
        }

        @Override
        public void removeEmail(int index) {
            index = clampEmailIndex(index);
            contact.getEmails().remove(index);
            // Focuses the new last email: removing one of 3 emails leaves 2 and focuses position
            // 1, while the phone adapter is given -1.
            emailAdapter.setFocusPosition(contact.getEmails().size() - 1);
            phoneAdapter.setFocusPosition(-1);
            // Rebinds so both adapters receive the shortened lists.
            setContact(contact);
        }

        @Override
        public void removePhone(int phoneIndex) {
            phoneIndex = clampPhoneIndex(phoneIndex);
            contact.getPhones().remove(phoneIndex);
            // Same focus rule as removeEmail, with the two adapters' roles swapped.
            phoneAdapter.setFocusPosition(contact.getPhones().size() - 1);
            emailAdapter.setFocusPosition(-1);
            setContact(contact);
        }

        @Override
        public void editPhone(int phoneIndex, String updatedPhoneNumber) {
            phoneIndex = clampPhoneIndex(phoneIndex);
            contact.getPhones().set(phoneIndex, updatedPhoneNumber);
        }

        @Override
        public void editEmail(int index, String updatedEmailAddress) {
            index = clampEmailIndex(index);
            contact.getEmails().set(index, updatedEmailAddress);
        }
    };
    private final EmailAdapter emailAdapter = new EmailAdapter(itemListener);
    private final PhoneAdapter phoneAdapter = new PhoneAdapter(itemListener);

    /**
     * Every value goes into the arguments bundle so onViewCreated can read it back; the target
     * fragment and requestCode receive the result that save sends.
     */
    public static ContactEditFragment newInstance(Fragment targetFragment,
                                                  int requestCode,
                                                  Project project,
                                                  int contactIndex,
                                                  boolean allowEditing,
                                                  boolean isNewProject,
                                                  boolean isNewContact) {
        ContactEditFragment contactEditFragment = new ContactEditFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(KEY_PROJECT, project);
        arguments.putInt(KEY_CONTACT_INDEX, contactIndex);
        arguments.putBoolean(KEY_ALLOW_EDITING, allowEditing);
        arguments.putBoolean(KEY_IS_NEW_PROJECT, isNewProject);
        arguments.putBoolean(KEY_IS_NEW_CONTACT, isNewContact);
        contactEditFragment.setArguments(arguments);
        contactEditFragment.setTargetFragment(targetFragment, requestCode);
        return contactEditFragment;
    }

    @Override
    public View onCreateView(final @NonNull LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
        // Enables the options menu so the save checkmark and the home item reach
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
        binding = FragmentContactEditBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(final @NonNull Menu menu, final @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_checkmark, menu);
        // Tints the save icon with the toolbar's foreground color.
        UiUtility.tintDrawable(menu.findItem(R.id.menu_item_save).getIcon(), UiUtility.getToolbarForegroundColor(requireContext()));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final @NonNull MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            navigateBack();
            return true;
        } else if (itemId == R.id.menu_item_save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onAddEmailClick(@SuppressWarnings("unused")final View view) {
        addEmail();
    }

    private void onAddPhoneClick(final View view) {
        addPhone();
    }

    /**
     * Appends a blank email and focuses it; with 0 emails the list grows to 1 and position 0 is
     * focused.
     */
    private void addEmail() {
        contact.addEmail("");
        emailAdapter.setFocusPosition(Math.max(contact.getEmails().size() - 1, 0));
        phoneAdapter.setFocusPosition(-1);
        setContact(contact);
    }

    private void addPhone() {
        contact.addPhoneNumber("");
        phoneAdapter.setFocusPosition(Math.max(contact.getPhones().size() - 1, 0));
        emailAdapter.setFocusPosition(-1);
        setContact(contact);
    }

    /**
     * Checks run in the order name, emails, phones, and the first failure stops the save; an empty
     * name returns with no snackbar, leaving only the error nameWatcher shows. Values are checked
     * as typed, before commitContact trims them, so an email with surrounding spaces does not
     * match Patterns.EMAIL_ADDRESS.
     */
    private void save() {
        if (TextUtils.isEmpty(contact.getName())) {
            return;
        }
        for (final String emailAddress : contact.getEmails()) {
            if (!Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()) {
                SnackbarUtilsKt.showDefaultErrorSnackbar(binding.getRoot(), null, R.string.fragment_contacts_edit_email_invalid);
                return;
            }
        }
        for (final String phoneNumber : contact.getPhones()) {
            if (!Patterns.PHONE.matcher(phoneNumber).matches()) {
                SnackbarUtilsKt.showDefaultErrorSnackbar(binding.getRoot(), null, R.string.fragment_contacts_edit_phone_invalid);
                return;
            }
        }
        commitContact();
        // The project goes back under the extra "project" with the contact already placed in it;
        // onActivityResult is called directly on the target fragment, then the screen closes.
        final Intent data = new Intent();
        data.putExtra("project", project);
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        }
        navigateBack();
    }

    private void commitContact() {
        List<String> emails = contact.getEmails();
        List<String> phones = contact.getPhones();

        for (int i = 0; i < emails.size(); i++) {
            final String cleanedMail = emails.get(i).trim().toLowerCase(Locale.ROOT);
            emails.set(i, cleanedMail);
        }

        emails.removeAll(Arrays.asList("", null));
        phones.removeAll(Arrays.asList("", null));

        // The existing contact replaces the entry at contactIndex, the position it was loaded
        // from.
        if (isNewContact) {
            // add to list
            project.getContacts().add(contact);
        } else {
            // modify contact
            project.getContacts().set(contactIndex, contact);
        }
        // presenter.removeProject runs only for a project that is not new.
        if (!isNewProject) {
            presenter.removeProject(project);
        }
    }

    /**
     * Pushes the contact's current name and lists into the views; it runs after every add or
     * remove so the adapters see the new list length.
     */
    private void setContact(final ProjectContact contact) {
        binding.nameEditText.setText(contact.getName());
        emailAdapter.setEmails(contact.getEmails());
        phoneAdapter.setPhones(contact.getPhones());
    }

    private void setupView(final ProjectContact contact) {
        setContact(contact);
        setupToolbar(getString(isNewContact ? R.string.fragment_contacts_edit_new_contact : R.string.fragment_contacts_edit_existing_contact));
        ActivityUtilsKt.setHomeUpEnabled(getAppCompatActivity(), true);
    }

    @Override
    public void onViewCreated(final @NonNull View view, final @Nullable Bundle savedInstanceState) {

        // All setup depends on the arguments; without them no contact is built and no view is
        // bound.
        if (getArguments() != null) {
            project = getArguments().getParcelable(KEY_PROJECT);
            isNewProject = getArguments().getBoolean(KEY_IS_NEW_PROJECT);
            isNewContact = getArguments().getBoolean(KEY_IS_NEW_CONTACT);
            contactIndex = getArguments().getInt(KEY_CONTACT_INDEX);

            if (isNewContact) {
                contact = new ProjectContact("", new ArrayList<>(), new ArrayList<>());
                // With 2 existing contacts the new one gets index 2, the same place where
                // commitContact appends it.
                contactIndex = project.getContacts().size();
            } else {
                // contactIndex must be a valid position in the project's contacts, since its entry
                // is passed to ProjectContact.Companion.clone.
                contact = ProjectContact.Companion.clone(project.getContacts().get(contactIndex));
            }

            setupView(contact);
            binding.emailList.setLayoutManager(new LinearLayoutManager(requireContext()));
            binding.phoneList.setLayoutManager(new LinearLayoutManager(requireContext()));
            binding.emailList.setAdapter(emailAdapter);
            binding.phoneList.setAdapter(phoneAdapter);
            // Attached after setupView, so filling in the name the first time does not run the
            // watcher.
            binding.nameEditText.addTextChangedListener(nameWatcher);
            binding.addEmail.setOnClickListener(this::onAddEmailClick);
            binding.addPhone.setOnClickListener(this::onAddPhoneClick);
        }
    }

    /**
     * Implemented by itemListener and passed to EmailAdapter and PhoneAdapter; the implementation
     * clamps any position it receives.
     */
    public interface ContactItemListener {

        void removeEmail(int position);

        void removePhone(int position);

        void editPhone(int position, String updatedPhoneNumber);

        void editEmail(int index, String updatedEmailAddress);
    }
}
