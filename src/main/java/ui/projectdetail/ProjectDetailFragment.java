/*
 * Shows one project's or folder's details and offers the actions on it: editing, billing,
 * contacts, map, archive or restore, delete, leave, settings and cache clearing. The project id
 * comes in the arguments. onStart loads the project through an activity-scoped view model and
 * observes three streams: project data, offline copy and cache size. onStop drops those observers.
 * Each stream has a binder that fills the layout and keeps the project and offline fields current,
 * and the click handlers and dialogs read those fields. Destructive actions go through a choice
 * dialog whose handler shows a loading screen, calls the repository with the shared callback and
 * tracks an analytics event.
 */
package ui.projectdetail;

import analytics.AnalyticsMapper;
import analytics.AnalyticsTracker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import ui.billing.BillingDetailFragment;

import com.google.firebase.auth.FirebaseAuth;

import projectcontacts.ProjectContactsFragment;

import app.ui.binding.ProjectDetailBinding;

import de.mycrafty.mycrafty.R;

import app.analytics.ArchiveProjectEvent;
import app.analytics.DeleteProjectEvent;
import app.analytics.UnarchiveProjectEvent;

import io.ixvovel.mycrafty.data.model.Contact;
import io.ixvovel.mycrafty.data.model.project.OfflineProject;
import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.ui.base.InjectableFragment;
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity;
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectCreateActivity;
import io.ixvovel.mycrafty.ui.project.settings.ProjectSettingsActivity;

import kotlin.Unit;

import io.ixvovel.mycrafty.utils.logging.Logger;

import app.filehandling.FileViewModel;
import app.filehandling.ProjectViewModel;


import app.auth.CompanyManager;
import app.auth.ProjectListController;

import app.dialog.DialogsKt;
import app.dialog.TextViewUtils;
import app.dialog.ToastHelper;
import app.dialog.ActivityUtilsKt;

/**
 * Dependencies marked protected or package-private are assigned by ProjectDetailInjector rather
 * than created here.
 */
public class ProjectDetailFragment extends InjectableFragment {

    /**
     * View binding inflated in onCreateView; onViewCreated and every binder write through it, so
     * they must run after onCreateView.
     */
    private ProjectDetailBinding binding;

    /**
     * Latest project from the data stream, or null before the first emission or after a null one;
     * most actions return early while it is null.
     */
    private Project project;

    /**
     * Used only to turn the project's status id into a display name.
     */
    protected CompanyManager statusFormatter;

    /**
     * Carries out the update, move and delete requests started from the dialog handlers.
     */
    protected ProjectListController projectRepository;

    /**
     * Fragment-scoped view model that gives the offline copy of a project and stores the offline
     * switch flag; created in onCreateView so it exists before onStart observes it.
     */
    private ProjectViewModel projectViewModel;

    /**
     * Activity-scoped; reports the cache size and queues cache cleaning. Stays null when no
     * project id was passed.
     */
    private FileViewModel cacheViewModel;

    /**
     * Read from the arguments in onStart and reused as the key when onStop removes observers.
     */
    private String projectId;

    /**
     * True while an offline copy exists, as set by bindOfflineState; it blocks cache clearing.
     */
    private boolean offline;

    /**
     * Activity-scoped holder of the loaded project data, separate from the fragment-scoped view
     * model above; null when no project id was passed.
     */
    private app.project.ProjectViewModel projectDataViewModel;

    /**
     * Receives the archive, delete and restore analytics events.
     */
    AnalyticsTracker eventBus;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Enables onOptionsItemSelected, where the home arrow leaves the screen.
        setHasOptionsMenu(true);
        projectViewModel = getFragmentScopeViewModelProvider().get(ProjectViewModel.class);
        binding = ProjectDetailBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow, which bindProject styles as a close icon.
        if (item.getItemId() == android.R.id.home) {
            navigateBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a project id nothing is loaded or observed and the view models stay null, which
        // the check in onStop relies on.
        if (getArguments() != null && getArguments().getString("KEY_PROJECT_ID") != null) {
            projectId = getArguments().getString("KEY_PROJECT_ID");
            projectDataViewModel = getActivityScopeViewModelProvider().get(app.project.ProjectViewModel.class);
            // The project id is passed together with the signed-in Firebase user's id.
            projectDataViewModel.load(projectId, FirebaseAuth.getInstance().getUid());

            // Observers are registered again on every start, so onStop must remove them or
            // callbacks would pile up after each restart.
            projectDataViewModel.getProjectData().observe(getViewLifecycleOwner(), this::bindProject);
            // A null emission means no offline copy exists.
            projectViewModel.getProject(projectId).observe(getViewLifecycleOwner(), this::bindOfflineState);

            cacheViewModel = getActivityScopeViewModelProvider().get(FileViewModel.class);
            // The reported size is shown shifted right by 20 bits in setCacheSize.
            cacheViewModel.getProjectSizeLiveData(projectId).observe(getViewLifecycleOwner(), this::setCacheSize);
        }
    }

    @Override
    public void onStop() {
        // Both of these view models are set in onStart only when a project id exists, so this
        // check matches exactly that case.
        if (projectDataViewModel != null && cacheViewModel != null) {
            projectViewModel.getProject(projectId).removeObservers(getViewLifecycleOwner());
            cacheViewModel.getProjectSizeLiveData(projectId).removeObservers(getViewLifecycleOwner());
            projectDataViewModel.getProjectData().removeObservers(getViewLifecycleOwner());
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // These listeners are set once per view; the notes and offline-switch listeners are set in
        // bindProject instead because they capture the project.
        binding.addBillingAddressTextView.setOnClickListener(this::onEditClicked);
        binding.contactsTextView.setOnClickListener(this::onContactsClicked);
        binding.openMapTextView.setOnClickListener(this::onMapClicked);
        binding.archiveProjectTextView.setOnClickListener(this::onArchiveClicked);
        binding.deleteProjectTextView.setOnClickListener(this::onDeleteClicked);
        binding.fab.setOnClickListener(this::onEditProjectClicked);
        binding.membersLinearLayout.setOnClickListener(this::onSettingsClicked);
        binding.clearCacheTextView.setOnClickListener(this::onCacheClicked);
        binding.leaveProjectTextView.setOnClickListener(this::onLeaveClicked);
    }

    /**
     * Compares the contact's id with the signed-in user's id; TextUtils.equals treats two nulls as
     * equal.
     */
    private static boolean isCurrentUser(@NonNull Contact contact){
        FirebaseAuth auth = FirebaseAuth.getInstance();
        return TextUtils.equals(contact.getId(), auth.getUid());
    }

    /**
     * Handles the leave dialog; only the "confirm" button acts.
     */
    private Unit onLeaveDialogResult(@NonNull String button) {
        if ("confirm".equals(button)) {

            // Looks for the current user among the members; if the user is not listed, nothing
            // changes.
            Contact contact = project.getMembers().values()
                    .stream()
                    .filter(ProjectDetailFragment::isCurrentUser)
                    .findFirst()
                    .orElse(null);

            if (contact == null){
                return Unit.INSTANCE;
            }

            // The members map entry is removed by the contact's email and the six ordering maps by
            // the contact's id, archived and unarchived variants alike, since the user may sit in
            // either.
            project.getMembers().remove(contact.getEmail());
            project.getMembersAlphabetical().remove(contact.getId());
            project.getMembersAlphabeticalArchived().remove(contact.getId());
            project.getMembersCreated().remove(contact.getId());
            project.getMembersCreatedArchived().remove(contact.getId());
            project.getMembersLastOpened().remove(contact.getId());
            project.getMembersLastOpenedArchived().remove(contact.getId());

            // A fresh listener is passed instead of the shared callback, and navigation home
            // happens at once rather than when the request completes.
            projectRepository.updateProject(project, new ProjectListController.ProjectListListener());
            navigateHome();
        }

        return Unit.INSTANCE;
    }

    /**
     * Shared completion listener for restore, delete and archive; it hides the loading screen
     * those handlers showed.
     */
    private final ProjectListController.ProjectListListener callback = new ProjectListController.ProjectListListener() {
        @Override
        public void onError(Exception e) {
            // On failure the user stays on this screen; the exception is only logged.
            removeLoadingFragment();

            Logger.logException(e);
        }

        @Override
        public void onSuccess() {
            removeLoadingFragment();

            // The fragment may have been detached while the request ran, leaving no activity to
            // navigate from.
            if (getAppCompatActivity() == null) {
                return;
            }

            navigateHome();
        }

        @Override
        public void onProjectMoved() {
            // Here the detachment check comes first, so the loading screen is left alone when
            // detached.
            if (getAppCompatActivity() == null) return;

            removeLoadingFragment();

            navigateHome();
        }

        @Override
        public boolean isUserOffline() {
            // Lets the repository ask about connectivity through the fragment's isOffline().
            return isOffline();
        }
    };

    /**
     * Restoring asks the repository to move the project back for the current user, then tracks the
     * unarchive event.
     */
    private Unit onRestoreDialogResult(@NonNull String button) {
        if ("confirm".equals(button)) {
            showLoadingScreen();

            projectRepository.moveProjectToFolder(FirebaseAuth.getInstance().getUid(), project, callback);
            postRestoreEvent();
        }

        return Unit.INSTANCE;
    }

    private Unit onClearCacheDialogResult(@NonNull String button) {
        if ("confirm".equals(button)) {
            // The confirmation appears right away; the cleaning itself is only queued for this
            // project id.
            DialogsKt.showFragmentTitledMessage(this, R.string.setting_cache_confirmation, R.string.setting_cache_title);

            cacheViewModel.enqueueCacheCleaning(projectId);
        }
        return Unit.INSTANCE;
    }

    private Unit onDeleteDialogResult(@NonNull String button) {
        if ("confirm".equals(button)) {
            // Deleting is refused with a message while offline, before any loading screen appears.
            if (isOffline()) {
                DialogsKt.showFragmentTitledMessage(this, R.string.fragment_detail_error_delete_offline, R.string.fragment_detail_error_delete_offline_title);

                return Unit.INSTANCE;
            }

            showLoadingScreen();

            // The delete event is tracked as soon as the request starts, not after it succeeds.
            projectRepository.deleteProjectById(project.getId(), callback);
            postDeleteEvent();
        }

        return Unit.INSTANCE;
    }

    /**
     * Used when the user may archive for everyone. "confirm" moves the archived project for the
     * current user and "neutral" calls deleteProject. Any other button does nothing.
     */
    private Unit onArchiveForAllDialogResult(@NonNull String button) {
        switch (button) {
            case "confirm":
                showLoadingScreen();

                postArchiveEvent();

                projectRepository.moveArchivedProjectToFolder(FirebaseAuth.getInstance().getUid(), project, callback);
                break;
            case "neutral":
                showLoadingScreen();

                postArchiveEvent();

                projectRepository.deleteProject(project, callback);
                break;
        }

        return Unit.INSTANCE;
    }

    /**
     * Two-button variant for users without that right; only "confirm" moves the project.
     */
    private Unit onArchiveDialogResult(@NonNull String button) {
        if ("confirm".equals(button)) {
            showLoadingScreen();

            projectRepository.moveArchivedProjectToFolder(FirebaseAuth.getInstance().getUid(), project, callback);

            postArchiveEvent();
        }

        return Unit.INSTANCE;
    }

    private void onEditClicked(View view) {
        showEditFragment();
    }

    private void onContactsClicked(View view) {
        openContacts();
    }

    private void onMapClicked(View view) {
        openMap();
    }

    private void onArchiveClicked(View view) {
        showArchiveDialog();
    }

    private void onDeleteClicked(View view) {
        showDeleteDialog();
    }

    private void onEditProjectClicked(View view) {
        openEditProject();
    }

    private void onSettingsClicked(View view) {
        openSettings();
    }

    private void onCacheClicked(View view) {
        showCacheDialog();
    }

    private void onLeaveClicked(View view) {
        showLeaveDialog();
    }

    /**
     * Shows the full note text in an alert titled with the notes label.
     */
    private void onNotesClicked(@NonNull Project project, View view) {
        DialogsKt.showFragmentAlert(this, project.getNoteContent(), getString(R.string.project_detail_notes));
    }

    /**
     * Stores the offline switch state for this project id.
     */
    private void onFavoriteChanged(@NonNull Project project, CompoundButton button, boolean checked) {
        projectViewModel.updateProjectFlag(project.getId(), checked);
    }

    /**
     * Creates the fragment with the project id under the same argument key that onStart reads.
     */
    public static ProjectDetailFragment newInstance(final String projectId) {
        Bundle args = new Bundle();

        args.putString("KEY_PROJECT_ID", projectId);

        ProjectDetailFragment fragment = new ProjectDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Street and (city or zipcode) available in project.
     *
     * @return available
     */
    private boolean isAddressAvailable() {

        if (project == null) return false;

        // Example: street "Main 1", empty city and zip "12345" gives true; an empty street gives
        // false whatever the city or zip.
        return !TextUtils.isEmpty(project.getStreet()) && (!TextUtils.isEmpty(project.getCity()) || !TextUtils.isEmpty(project.getZipcode()));
    }

    /**
     * True when any member other than the signed-in user has role SUPERVISOR or OWNER; the leave
     * option is shown only then.
     */
    private boolean hasOtherManager() {
        if (project == null) return false;

        for (Contact contact : project.getMembers().values()) {
            if (!TextUtils.equals(contact.getId(), FirebaseAuth.getInstance().getUid())) {
                if ("SUPERVISOR".equals(contact.getRoleOrDefault()) || "OWNER".equals(contact.getRoleOrDefault())) {
                    return true;
                }
            }
        }

        return false;
    }

    private void navigateHome() {
        // Skipped when detached or when the activity is already finishing.
        if (getAppCompatActivity() == null || getAppCompatActivity().isFinishing()) return;

        Intent intent = new Intent(requireContext(), HomeActivity.class);
        // If a HomeActivity is already in the task, CLEAR_TOP brings it forward and finishes the
        // activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getAppCompatActivity().startActivity(intent);
    }

    /**
     * Each analytics event carries the project id and a type mapped from the folder flag.
     */
    private void postArchiveEvent() {
        eventBus.track(new ArchiveProjectEvent(project.getId(), AnalyticsMapper.mapProjectType(project.isFolder())));
    }

    private void postDeleteEvent() {
        eventBus.track(new DeleteProjectEvent(project.getId(), AnalyticsMapper.mapProjectType(project.isFolder())));
    }

    private void postRestoreEvent() {
        eventBus.track(new UnarchiveProjectEvent(project.getId(), AnalyticsMapper.mapProjectType(project.isFolder())));
    }

    private void bindProject(Project project) {
        // The field is set before the null check, so a null emission clears it and turns the
        // project-dependent actions into no-ops.
        this.project = project;

        if (getContext() == null || project == null) {
            return;
        }

        // Folders and projects differ here only in labels: title, archive or restore text, delete
        // text and leave text.
        @StringRes int title = project.isFolder() ? R.string.project_folder_edit_title : R.string.project_detail_title;

        setupToolbar(getString(title));
        ActivityUtilsKt.setActionBarHomeUp(getAppCompatActivity(), true, R.drawable.ic_close_colored);

        removeLoadingFragment();

        // A project counts as archived for this user when the user's id is a key of the archived
        // created-order map; showArchiveDialog uses the same test.
        boolean isArchived = project.getMembersCreatedArchived().containsKey(FirebaseAuth.getInstance().getUid());

        @StringRes int archiveText = isArchived ? R.string.project_detail_restore_project : R.string.project_detail_archive_project;

        @StringRes int deleteText = R.string.project_detail_delete_project;

        // Example: for a folder this user archived, the archive option reads as the restore-folder
        // label and the delete option as the delete-folder label.
        if (project.isFolder()) {
            deleteText = R.string.project_detail_delete_folder;

            if (isArchived) {
                archiveText = R.string.project_detail_restore_folder;
            } else {
                archiveText = R.string.project_detail_archive_folder;
            }
        }

        // The edit button and delete option are only ever made visible here, never hidden, so a
        // user without the right keeps the layout's initial visibility.
        if (project.isUserAllowedToArchiveProjectForAll(FirebaseAuth.getInstance().getUid())) {
            binding.fab.setVisibility(View.VISIBLE);
            binding.deleteProjectTextView.setVisibility(View.VISIBLE);
            TextViewUtils.setText(binding.deleteProjectTextView, getString(deleteText));
        }

        // Leaving is offered only when another manager stays behind.
        if (hasOtherManager()) {
            binding.leaveProjectTextView.setVisibility(View.VISIBLE);
        }

        if (project.isFolder()){
            binding.leaveProjectTextView.setText(R.string.project_detail_leave_folder);
        }

        binding.colorTagView.setVisibility(View.VISIBLE);
        binding.nameTextView.setText(project.getName());
        binding.orderNumberTextView.setText(project.getOrderNumber());
        TextViewUtils.setDate(binding.startDateTextView, project.getStartDate());
        TextViewUtils.setDate(binding.endDateTextView, project.getEndDate());
        binding.membersTextView.setText(String.valueOf(project.getMembers().size()));
        binding.streetTextView.setText(project.getStreet());
        binding.postCodeTextView.setText(project.getZipcode());
        binding.cityTextView.setText(project.getCity());
        binding.countryTextView.setText(project.getCountry());
        binding.archiveProjectTextView.setText(getString(archiveText));
        binding.notesTextView.setText(project.getNoteContent());
        binding.statusTextView.setText(statusFormatter.getStatusName(project.getStatusId()));
        // Looks up the stored color tag id in Project.ColorTag and draws its border color.
        binding.colorTagView.setCircleColor(ContextCompat.getColor(getContext(), Project.ColorTag.findColorById(project.getColorTag()).getBorderColor()));

        // Rebound on each emission so the lambdas capture the newest project.
        binding.notesTextView.setOnClickListener(view -> onNotesClicked(project, view));
        binding.offlineSwitch.setOnCheckedChangeListener((button, checked) -> onFavoriteChanged(project, button, checked));
    }

    private void bindOfflineState(@Nullable OfflineProject project) {
        // Any non-null offline copy means the project is kept offline.
        offline = project != null;
        binding.offlineSwitch.setChecked(offline);

        // The clear-cache text gets the lighter grey while offline, matching the refusal in
        // showCacheDialog.
        binding.clearCacheTextView.setTextColor(ContextCompat.getColor(requireContext(), offline ? R.color.lightGrey : R.color.darkGrey));
    }

    private void setCacheSize(Long size) {
        // A missing size is shown as 0.
        if (size == null) {
            size = 0L;
        }

        // Shifting right by 20 divides by 1,048,576 and drops the remainder; for example,
        // 3,670,016 >> 20 = 3.
        binding.clearCacheTextView.setText(getString(R.string.project_detail_clear_cache, size >> 20));
    }

    public void showEditFragment() {

        if (getAppCompatActivity() == null || project == null) return;

        // The billing details receive the current user's edit right as a flag.
        final BillingDetailFragment fragment = BillingDetailFragment.newInstance(project, project.isUserAllowedToEditProject(FirebaseAuth.getInstance().getUid()));

        // Replaces the main content and adds the change to the back stack, so pressing back
        // returns here.
        getAppCompatActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_main, fragment, fragment.getClass().toString())
                .addToBackStack(ProjectDetailFragment.this.getClass().toString()).commit();
    }

    public void showArchiveDialog() {

        if (project == null) return;

        // The project is already archived for this user, so the dialog offers restoring instead.
        if (project.getMembersCreatedArchived().containsKey(FirebaseAuth.getInstance().getUid())) {

            @StringRes int title = project.isFolder() ? R.string.project_detail_restore_folder_dialog_title : R.string.project_detail_restore_project_dialog_title;
            @StringRes int message = project.isFolder() ? R.string.project_detail_restore_folder_dialog_content : R.string.project_detail_restore_project_dialog_content;
            DialogsKt.showFragmentChoiceDialog(this,
                    message,
                    title,
                    R.string.project_detail_restore_project_dialog_yes,
                    null,
                    R.string.project_detail_restore_project_dialog_no,
                    this::onRestoreDialogResult);
        } else {

            @StringRes int title = project.isFolder() ? R.string.project_detail_archive_folder_dialog_title : R.string.project_detail_archive_project_dialog_title;
            @StringRes int message = project.isFolder() ? R.string.project_detail_archive_folder_dialog_content : R.string.project_detail_archive_project_dialog_content;

            // Users allowed to archive for everyone get a third, neutral button, which the
            // archive-for-all handler turns into deleteProject.
            if (project.isUserAllowedToArchiveProjectForAll(FirebaseAuth.getInstance().getUid())) {
                DialogsKt.showFragmentChoiceDialog(this,
                        message,
                        title,
                        R.string.project_detail_archive_project_dialog_yes,
                        R.string.project_detail_archive_project_dialog_neutral,
                        R.string.project_detail_archive_project_dialog_no,
                        this::onArchiveForAllDialogResult);
            } else {
                DialogsKt.showFragmentChoiceDialog(this, message,
                        title,
                        R.string.project_detail_archive_project_dialog_yes,
                        null,
                        R.string.project_detail_archive_project_dialog_no,
                        this::onArchiveDialogResult);
            }
        }
    }

    public void showCacheDialog() {
        // Offline projects cannot clear their cache; a toast explains this and no dialog opens.
        if (offline) {
            ToastHelper.INSTANCE.showPrimaryToast(requireContext(), R.string.not_possible_on_offlineprojects);
            return;
        }

        DialogsKt.showFragmentChoiceDialog(this,
                R.string.setting_cache_content,
                R.string.setting_cache_title,
                android.R.string.yes,
                null,
                android.R.string.no,
                this::onClearCacheDialogResult);
    }

    public void showDeleteDialog() {

        if (project == null) return;

        @StringRes int message = R.string.fragment_detail_project_delete_dialog_content;
        @StringRes int title = R.string.fragment_detail_project_delete_dialog_title;

        if (project.isFolder()) {

            // Folders get separate texts depending on whether they still contain projects.
            if (project.getProjects().isEmpty()) {
                message = R.string.fragment_detail_project_folder_delete_dialog_content;
                title = R.string.fragment_detail_project_folder_delete_dialog_title;
            } else {
                message = R.string.fragment_detail_project_delete_dialog_alert_message;
                title = R.string.fragment_detail_project_delete_dialog_alert_title;
            }
        }

        DialogsKt.showFragmentChoiceDialog(this,
                message,
                title,
                R.string.fragment_detail_project_delete_dialog_ok,
                null,
                android.R.string.cancel,
                this::onDeleteDialogResult);
    }

    public void openSettings() {

        if (project == null) return;

        Intent intent = new Intent(getAppCompatActivity(), ProjectSettingsActivity.class);
        intent.putExtra("extra_project_id", project.getId());
        intent.putExtra("extra_project_path", 3);

        startActivity(intent);
    }

    public void openEditProject() {
        // With no loaded project there is nothing to edit, so the screen is left instead.
        if (project == null) {
            navigateBack();
            return;
        }

        Intent intent = new Intent(requireContext(), ProjectCreateActivity.class);
        // Passes the whole project plus a flag that selects folder or project edit mode.
        intent.putExtra("KEY_PROJECT", project);
        intent.putExtra(project.isFolder() ? "KEY_FOLDER_EDIT" : "KEY_PROJECT_EDIT", true);

        startActivity(intent);
    }

    public void showLeaveDialog() {
        if (project == null) {
            return;
        }

        @StringRes int message = project.isFolder() ? R.string.project_detail_leave_folder_content : R.string.setting_leave_project_content;
        @StringRes int title = project.isFolder() ? R.string.project_detail_leave_folder : R.string.setting_leave_project_title;

        DialogsKt.showFragmentChoiceDialog(this,
                message,
                title,
                android.R.string.yes,
                null,
                android.R.string.no,
                this::onLeaveDialogResult);
    }

    public void openMap() {

        Activity activity = getAppCompatActivity();

        // Skipped when detached or finishing, because starting an activity needs a live host.
        if (activity == null || activity.isFinishing()) return;

        if (project == null) return;

        if (!isAddressAvailable()) {
            DialogsKt.showFragmentTitledMessage(this, R.string.fragment_detail_project_address_not_available, R.string.fragment_detail_project_address_not_available_title);
            return;
        }

        // Example: street "Main 1", zip "12345" and city "Town" give geo:0,0?q=Main 1, 12345 Town,
        // a text query for the map app.
        String uri = "geo:0,0?q=" + project.getStreet() + ", " + project.getZipcode() + " " + project.getCity();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // If no app handles the geo intent, the exception is logged and an error toast appears
        // instead of a crash.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.logException(e);
            ToastHelper.INSTANCE.showErrorToast(getContext(), R.string.intent_error_link);
        }
    }

    public void openContacts() {
        final ProjectContactsFragment fragment = new ProjectContactsFragment();

        final Bundle bundle = new Bundle();
        // The contacts screen gets the current project and is told this is an existing project,
        // not a new one.
        bundle.putParcelable("ProjectContactsListFragment.KEY_PROJECT", project);
        bundle.putBoolean("ProjectContactsListFragment.KEY_IS_NEW_PROJECT", false);
        fragment.setArguments(bundle);

        replaceFragmentWithTransition(fragment, R.id.content_main, 0, true);
    }
}
