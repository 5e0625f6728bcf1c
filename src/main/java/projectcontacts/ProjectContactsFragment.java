/*
 * Shows the contacts of one project and opens the detail or edit screen for a contact.
 * onViewCreated reads the project and the new-project flag from the arguments and sets up the list
 * and the add button. onResume then renders the contacts. Detail and edit screens are opened with
 * this fragment as target and request code 324. A project they return replaces the held one in
 * onActivityResult and is rendered on the next onResume. For a new project, onDestroy hands the
 * current project back to this fragment's own target.
 */
package projectcontacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.auth.FirebaseAuth;

import de.mycrafty.mycrafty.R;

import app.dialog.ActivityUtilsKt;

import app.contactdetail.ContactDetailFragment;

import app.auth.ProjectListController;

import app.ui.binding.ProjectContactsListBinding;

import contacts.ContactEditFragment;

import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.data.model.project.ProjectContact;
import io.ixvovel.mycrafty.ui.base.InjectableFragment;

import java.util.List;

import javax.inject.Inject;

import projectcontacts.ProjectContactAdapter;

/**
 * Show list of project contacts
 */
public class ProjectContactsFragment extends InjectableFragment {

    /**
     * Set in onCreateView and read by onViewCreated and setupView, so rendering only works once
     * the view exists.
     */
    private ProjectContactsListBinding binding;
    /**
     * Null until onViewCreated reads the arguments, and stays null when there are none. In that
     * case onResume renders nothing and isEditable returns false.
     */
    private Project project;
    private boolean isNewProject;
    /**
     * Row clicks report the adapter position to onContactClicked, which passes it on as the
     * contact index.
     */
    private final ProjectContactAdapter contactAdapter = new ProjectContactAdapter(this::onContactClicked);

    @Inject
    protected ContactDetailFragment.ContactDetailFactory presenter;

    @Inject
    protected ProjectListController navigator;

    private void onAddContactClicked(View view) {
        openNewContact();
    }

    /**
     * Swaps the adapter's list for the project's contacts and redraws it in full. Exactly one of
     * the list and the empty-state view is visible: zero contacts hides the list and shows the
     * empty state, one or more does the reverse.
     */
    private void setupView(Project project) {
        project.getContacts();
        List<ProjectContact> contacts = project.getContacts();
        contactAdapter.setContactList(contacts);
        contactAdapter.notifyDataSetChanged();
        binding.contactsListView.setVisibility(contacts.isEmpty() ? View.GONE : View.VISIBLE);
        binding.contentEmptyState.getRoot().setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the detail screen for the clicked contact with this fragment and request code 324 as
     * its target, so its result arrives in onActivityResult.
     */
    public void onContactClicked(int position) {
        replaceFragmentWithTransition(
                presenter.create(this, 324, project, position, isEditable(), isNewProject),
                R.id.content_main, 0,true);
    }

    /**
     * Opens the edit screen with -1 in the place of a list index and with the request code 324
     * that onActivityResult checks.
     */
    public void openNewContact() {
        replaceFragmentWithTransition(
                ContactEditFragment.newInstance(this, 324, project, -1,
                        true, isNewProject, true),
                R.id.content_main, 0,true);
    }

    /**
     * Editing is allowed, if new project has been created or existing project can be changed by user
     */
    public boolean isEditable() {
        // A new project counts as editable without asking the project about any user. Otherwise
        // the signed-in user's uid decides, and the short-circuit skips that check for new
        // projects.
        return project != null && (isNewProject || project.isUserAllowedToEditProject(FirebaseAuth.getInstance().getUid()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, cancelled results and a missing extra all leave the project
        // unchanged. The list is not redrawn here but on the following onResume.
        if (requestCode == 324 && resultCode == Activity.RESULT_OK) {
            Project updatedProject = data.getParcelableExtra("project");
            if(updatedProject != null) {
                project = updatedProject;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ProjectContactsListBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Only a new project is reported back, with RESULT_OK and the project under "project",
        // including any change received in onActivityResult. Without a target fragment nothing is
        // sent.
        if (isNewProject) {
            Intent intent = new Intent();
            intent.putExtra("project", project);
            if (getTargetFragment() != null) {
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            }
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home button shows the close icon set in onViewCreated. Pressing it navigates back
        // instead of running the default handling.
        if(item.getItemId() == android.R.id.home) {
            navigateBack();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(project != null) {
            setupView(project);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The adapter is attached empty here. setupView fills it in onResume, which runs after
        // this method.
        binding.contactsListView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.contactsListView.setAdapter(contactAdapter);

        // Setup toolbar
        setupToolbar(getString(R.string.fragment_contacts_list_title));
        ActivityUtilsKt.setActionBarHomeUp(getAppCompatActivity(),true,R.drawable.ic_close_colored);
        setHasOptionsMenu(true);

        // Without arguments the project stays null, and the add button keeps its layout visibility
        // with no click listener.
        if(getArguments() != null) {
            project = getArguments().getParcelable("ProjectContactsListFragment.KEY_PROJECT");
            isNewProject = getArguments().getBoolean("ProjectContactsListFragment.KEY_IS_NEW_PROJECT");

            // The add button is shown only when editing is allowed, but its listener is attached
            // either way.
            binding.fab.setVisibility(isEditable() ? View.VISIBLE : View.GONE);
            binding.fab.setOnClickListener((v -> onAddContactClicked(v)));
        }
    }
}
