/*
 * Shows one contact of a project, turns its e-mail addresses and phone numbers into tappable
 * links, and lets the user edit or delete that contact. The factory packs the project, the contact
 * index and two flags into the arguments and sets the calling fragment as target. onCreateView
 * unpacks the arguments before onViewCreated draws the view, so that order must hold. The project
 * copy is shared state: the editor returns an updated copy through onActivityResult, and deletion
 * changes it in place. Whenever a target exists, onDestroy hands the current copy back to it as
 * RESULT_OK.
 */
package app.contactdetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.auth.ProjectListController;
import app.dialog.DialogsKt;
import app.files.IntentUtility;
import app.files.UiUtility;
import span.LinkSpan;
import app.ui.binding.ProjectContactDetailBinding;

import contacts.ContactEditFragment;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.data.model.project.ProjectContact;
import io.ixvovel.mycrafty.ui.base.InjectableFragment;

import kotlin.Unit;

public class ContactDetailFragment extends InjectableFragment {

    /**
     * Set from outside by ContactDetailFragmentInjector, never here; deleteContact uses it only
     * when the project is not new.
     */
    protected ProjectListController repository;

    private ProjectContactDetailBinding binding;

    /**
     * Position of the shown contact in the project's contact list; -1 until the arguments are
     * read.
     */
    private int contactIndex = -1;
    private boolean allowEditing;
    /**
     * When true, deletion changes only the in-memory project and skips the repository call.
     */
    private boolean isNewProject;
    /**
     * Working copy of the project. An edit replaces it, a deletion changes it in place, and
     * onDestroy returns it to the target fragment.
     */
    private Project project;

    public static class ContactDetailFactory {
        /**
         * The argument keys must match the ones read in onCreateView. requestCode comes back with
         * the result that onDestroy sends to the given fragment.
         */
        public ContactDetailFragment create(Fragment fragment, int requestCode, Project
                project, int contactId, boolean allowEditing, boolean isNewProject) {
            ContactDetailFragment contactDetailFragment = new ContactDetailFragment();

            Bundle args = new Bundle();
            args.putParcelable("KEY_PROJECT", project);
            args.putInt("KEY_CONTACT_INDEX", contactId);
            args.putBoolean("KEY_ALLOW_EDITING", allowEditing);
            args.putBoolean("KEY_IS_NEW_PROJECT", isNewProject);
            contactDetailFragment.setArguments(args);
            contactDetailFragment.setTargetFragment(fragment, requestCode);

            return contactDetailFragment;
        }
    }

    /**
     * LinkSpan picks by the type: a tapped e-mail address goes to sendEmail, a tapped phone number
     * to dialPhone.
     */
    private static class ContactLinkSpan extends LinkSpan {

        ContactLinkSpan(String text, int type, int color) {
            super(text, type, color);
        }

        @Override
        public void onEmailClicked(View view, String text) {
            IntentUtility.sendEmail(view.getContext(), text);
        }

        @Override
        public void onPhoneClicked(View view, String text) {
            IntentUtility.dialPhone(view.getContext(), text);
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needed so onCreateOptionsMenu runs and the delete item appears.
        setHasOptionsMenu(true);

        binding = ProjectContactDetailBinding.inflate(inflater);

        // The factory always sets arguments, and setupView in onViewCreated needs project to be
        // non-null.
        if (getArguments() != null) {
            project = getArguments().getParcelable("KEY_PROJECT");
            contactIndex = getArguments().getInt("KEY_CONTACT_INDEX");
            allowEditing = getArguments().getBoolean("KEY_ALLOW_EDITING");
            isNewProject = getArguments().getBoolean("KEY_IS_NEW_PROJECT");
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Sent on every destroy, even if nothing changed, so the target gets the latest project
        // with any edits or deletions.
        Intent intent = new Intent();
        intent.putExtra("project", project);
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 345 is the request code handed to the editor in openEditor; cancelled results and other
        // codes leave the view unchanged.
        if (requestCode == 345 && resultCode == Activity.RESULT_OK) {
            project = data.getParcelableExtra("project");
            setupView(project);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The edit button shows only when editing is allowed, but the delete menu item is added
        // either way.
        binding.fab.setVisibility(allowEditing ? View.VISIBLE : View.GONE);
        binding.fab.setOnClickListener(this::openEditor);
        setupView(project);
    }

    /**
     * Removes the contact at contactIndex from the shared project and then leaves the screen;
     * returning Unit fits the Kotlin callback type of the dialog helper.
     */
    private Unit deleteContact(String dialogAction) {
        project.getContacts().remove(contactIndex);
        // A new project is not stored yet, so only the in-memory list changes; the changed project
        // still reaches the target through onDestroy.
        if (!isNewProject) {
            repository.removeProject(project);
        }

        navigateBack();

        return Unit.INSTANCE;
    }

    private void openEditor(View view) {
        // Passes this fragment as target with request code 345, so the editor's result comes back
        // to onActivityResult and redraws the view.
        ContactEditFragment contactEditFragment = ContactEditFragment.newInstance(this, 345,
                project, contactIndex, allowEditing, isNewProject, false);

        replaceFragmentWithTransition(contactEditFragment, R.id.content_main, 0, true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_delete, menu);
        // Tints the delete icon to match the toolbar's foreground color.
        UiUtility.tintDrawable(menu.findItem(R.id.menu_delete).getIcon(), UiUtility.getToolbarForegroundColor(requireContext()));

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // Both handled items return true; any other item goes to the superclass.
        if (id == android.R.id.home) {
            navigateBack();
        } else if (id == R.id.menu_delete) {
            confirmDelete();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void confirmDelete() {
        DialogsKt.showFragmentChoiceDialog(this, R.string.fragment_contacts_detail_delete_msg,
                R.string.fragment_contacts_detail_delete_title, R.string.fragment_contacts_detail_delete_confirm, null,
                R.string.fragment_contacts_detail_delete_cancel, this::deleteContact);
    }

    /**
     * Fills the name, e-mail and phone fields and the toolbar title from the contact at
     * contactIndex.
     */
    private void setupView(@NonNull Project project) {
        // If the index is past the end of the list, for instance after the contact was removed,
        // the view stays as it is.
        if (project.getContacts().size() > contactIndex) {
            ProjectContact projectContact = project.getContacts().get(contactIndex);

            binding.nameField.setText(projectContact.getName());

            // Each address is followed by a line separator, so the text ends with one; an empty
            // list gives empty text.
            StringBuilder emailBuilder = new StringBuilder();
            for (String email : projectContact.getEmails()) {
                emailBuilder.append(email).append(System.lineSeparator());
            }
            String emails = emailBuilder.toString();

            // One link span per line; e-mail addresses use link type 0
            SpannableString spannableEmails = new SpannableString(emails);
            // split drops the trailing empty piece, so each address gets exactly one span.
            String[] emailAddresses = emails.split(System.lineSeparator());
            int offset = 0;
            for (String emailAddress : emailAddresses) {
                spannableEmails.setSpan(new ContactLinkSpan(emailAddress, LinkSpan.TYPE_EMAIL,
                                binding.emailField.getCurrentTextColor()), offset, offset + emailAddress
                                .length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Moves past the address plus one separator character. Example: "a@b" and "cd@e"
                // give "a@b\ncd@e\n", with spans at 0–3 and 4–8.
                offset += emailAddress.length() + 1;
            }
            binding.emailField.setText(spannableEmails);
            // LinkMovementMethod lets the spans receive taps, and the transparent highlight hides
            // the selection color while one is tapped.
            binding.emailField.setMovementMethod(LinkMovementMethod.getInstance());
            binding.emailField.setHighlightColor(Color.TRANSPARENT);

            StringBuilder phoneBuilder = new StringBuilder();
            for (String phone : projectContact.getPhones()) {
                phoneBuilder.append(phone).append(System.lineSeparator());
            }
            String phoneNumbers = phoneBuilder.toString();

            // Phone numbers use link type 1
            SpannableString spannablePhones = new SpannableString(phoneNumbers);
            String[] phones = phoneNumbers.split(System.lineSeparator());
            int phoneOffset = 0;
            for (String phone : phones) {
                spannablePhones.setSpan(new ContactLinkSpan(phone, LinkSpan.TYPE_PHONE,
                                binding.phoneField.getCurrentTextColor()), phoneOffset, phoneOffset + phone
                                .length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Same offset step as for e-mails: the length plus one separator character.
                phoneOffset += phone.length() + 1;
            }
            binding.phoneField.setText(spannablePhones);
            binding.phoneField.setMovementMethod(LinkMovementMethod.getInstance());
            binding.phoneField.setHighlightColor(Color.TRANSPARENT);

            // The toolbar title shows the contact's name.
            setupToolbar(projectContact.getName());
        }
    }
}
