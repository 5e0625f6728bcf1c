/*
 * Shows the signed-in user's projects in a list, either the root list or the contents of one
 * folder passed as an argument, with a search box, a floating action menu for creating projects or
 * folders, and archive, move and note actions. onStart registers listeners and either starts
 * observing projects through the controller, sorted by the saved preferences, or reruns the
 * current search. Each controller or company change goes through reloadProjectList, which hands
 * off to refreshProjectCount for a blank search or to updateSearch otherwise. updateSearch filters
 * the controller's project list on an io thread and passes the matches to showProjects on the main
 * thread. onStop unregisters every listener, and the view binding is null after onDestroyView.
 */
package app.projectlist;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.Query;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.utils.logging.Logger;

import app.auth.CompanyManager;
import app.auth.DeepLinkHolder;
import app.auth.ProjectListController;
import app.auth.SortOrder;

import io.reactivex.schedulers.Schedulers;

import app.ui.binding.FragmentProjectListBinding;

import app.dialog.ActivityUtilsKt;
import app.dialog.DialogsKt;
import app.dialog.TextViewUtilsKt;

import app.ui.project.DeepLinkHandler;
import app.ui.project.FabMenuController;
import app.ui.project.ProjectAdapter;

import io.ixvovel.mycrafty.data.model.company.CompanySettings;
import io.ixvovel.mycrafty.data.model.company.Status;
import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.data.model.project.ProjectContact;
import io.ixvovel.mycrafty.ui.base.InjectableFragment;
import io.ixvovel.mycrafty.ui.base.activity.BaseActivity;
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity;
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectCreateActivity;
import io.ixvovel.mycrafty.ui.project.settings.ProjectSettingsActivity;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import kotlin.Unit;

import profile.ProfileViewModel;

import projectmove.ProjectMoveFragment;

import sort.SortSettingsDialog;

import tracing.PerformanceTraceManager;

import ui.projectdetail.ProjectDetailFragment;

import analytics.AnalyticsMapper;
import analytics.AnalyticsTracker;

import app.analytics.ArchiveProjectEvent;
import app.analytics.ProjectStatusEvent;

/**
 * Protected and package-private fields are filled by ProjectListFragmentInjector. A non-null
 * folder switches the fragment from the root list to one folder's contents.
 */
public class ProjectListFragment extends InjectableFragment {

    protected CompanyManager companyRepository;
    protected ProjectCreateActivity.ProjectCreateLauncher projectCreateNavigator;
    protected ProjectListController projectRepository;
    protected ProjectActivity.ProjectActivityLauncher projectNavigator;
    /**
     * Package-private, like the protected fields, so the injector in the same package can assign
     * it.
     */
    AnalyticsTracker eventBus;
    protected DeepLinkHolder filterHelper;
    /**
     * Assigned in onViewCreated, which runs before onStart. onStart, onStop and loadProjects rely
     * on that order.
     */
    private SharedPreferences preferences;

    private ProfileViewModel viewModel;
    private FabMenuController fabMenu;
    private ProjectAdapter projectAdapter;
    /**
     * Set in onCreateView and cleared in onDestroyView. Delayed callbacks such as
     * refreshProjectCount and reloadProjectList check it for null before touching views.
     */
    private FragmentProjectListBinding binding;
    /**
     * Holds the latest search pipeline. It is disposed before a new search starts and when the
     * view is destroyed, so older results cannot replace newer ones.
     */
    private Disposable searchSubscription;
    /**
     * Taken from the KEY_FOLDER argument in onCreate; null means the root list. onNoteClick,
     * saveNote and the action_more item use it without a null check. They are reachable only in
     * folder mode, because the title click listener and the options menu are set up only then.
     */
    @Nullable
    private Project folder;

    private final ProjectAdapter.ProjectListener projectListener = new ProjectAdapter.ProjectListener() {
        @Override
        public void onTaskClick(String projectId, boolean isOpen) {
            eventBus.track(new ProjectStatusEvent(projectId, isOpen));
        }

        @Override
        public void onProjectOverflowClick(Project project) {
            // The dialog title and message switch between folder wording and project wording. The
            // confirm and cancel labels are shared.
            int title = project.isFolder() ? R.string.fragment_project_folder_archive_dialog_title : R.string.fragment_project_archive_dialog_title;
            int msg = project.isFolder() ? R.string.fragment_project_folder_archive_dialog_message : R.string.fragment_project_archive_dialog_message;
            // The callback gets the chosen value as a string. Only "confirm" tracks the event and
            // archives; any other value does nothing. It returns Unit because the callback is a
            // Kotlin function type.
            DialogsKt.showFragmentChoiceDialog(ProjectListFragment.this, msg, title, R.string.fragment_project_archive_dialog_confirm, null, R.string.fragment_project_archive_dialog_cancel, (value) -> {
                if ("confirm".equals(value)) {
                    eventBus.track(new ArchiveProjectEvent(project.getId(), AnalyticsMapper.mapProjectType(project.isFolder())));
                    projectRepository.moveArchivedProjectToFolder(FirebaseAuth.getInstance().getUid(), project, null);
                }

                return Unit.INSTANCE;
            });
        }

        @Override
        public void onProjectClick(Project project) {
            // The parent assignment runs before either navigation branch.
            projectRepository.assignParentProject(project, FirebaseAuth.getInstance().getUid());
            // A folder opens ProjectCreateActivity in folder view with the whole Project as an
            // extra. A plain project opens ProjectActivity with only its id.
            if (project.isFolder()) {
                Intent intent = new Intent(requireContext(), ProjectCreateActivity.class);
                intent.putExtra("KEY_FOLDER_VIEW", true);
                intent.putExtra("KEY_PROJECT", project);
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                // The intent is addressed by explicit package and class name instead of a Context
                // and class.
                intent.setClassName("de.mycrafty.mycrafty", ProjectActivity.class.getName());
                intent.putExtra("KEY_PROJECT_ID", project.getId());
                startActivity(intent);
            }
        }

        @Override
        public void onProjectEditClick(Project project) {
            // The project travels to ProjectMoveFragment as a parcelable argument. That fragment
            // replaces the content_main container.
            Fragment fragment = new ProjectMoveFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_PROJECT_TO_MOVE", project);
            fragment.setArguments(bundle);
            replaceFragmentWithTransition(fragment, R.id.content_main, 0, true);
        }

        @Override
        public CompanySettings getCurrentSettings() {
            return companyRepository.getSettingsForUser(FirebaseAuth.getInstance().getUid());
        }
    };

    private final FabMenuController.FabActions fabMenuListener = new FabMenuController.FabActions() {
        @Override
        public void onCreateProject() {
            setFabMenuShown(false);
            openProjectSettings(false, null);
        }

        @Override
        public void onFabClick() {
            // Inside a folder the FAB skips the menu and opens project creation directly in that
            // folder. At root level it toggles the menu instead.
            if (folder != null) {
                openProjectSettings(false, folder.getId());
                return;
            }

            setFabMenuShown(!fabMenu.isFabMenuShown());
        }

        @Override
        public void onCreateFolder() {
            setFabMenuShown(false);
            openProjectSettings(true, null);
        }

        // extra_project_path is 1 for a folder and 0 for a project. extra_folder_id is added only
        // when a parent folder is known.
        private void openProjectSettings(boolean isFolder, @Nullable String folderId) {
            Intent intent = new Intent(requireContext(), ProjectSettingsActivity.class);

            if (folderId != null) {
                intent.putExtra("extra_folder_id", folderId);
            }
            intent.putExtra("extra_project_path", isFolder ? 1 : 0);
            startActivity(intent);
        }
    };

    /**
     * A change to company data reloads the list, while a settings change only recomputes FAB
     * authorization. It is registered in loadProjects and removed in onStop.
     */
    private final CompanyManager.CompanyListener companyListener = new CompanyManager.CompanyListener() {
        @Override
        public void onChanged() {
            reloadProjectList();
        }

        @Override
        public void onError(Exception exception) {
            showLoadError(exception);
        }

        @Override
        public void onSettingsChanged() {
            updateAuthorization();
        }
    };

    private final View.OnClickListener toolbarClickListener = this::onNoteClick;

    /**
     * Passed to observeProjects in loadProjects. The offline query is answered by the fragment's
     * own isOffline.
     */
    private final ProjectListController.ProjectListListener projectsListener = new ProjectListController.ProjectListListener() {
        @Override
        public void onError(Exception exception) {
            showLoadError(exception);
        }

        @Override
        public void onListChanged() {
            reloadProjectList();
        }

        @Override
        public boolean isUserOffline() {
            return ProjectListFragment.this.isOffline();
        }
    };

    /**
     * Sends each text change to onSearchTextChanged through the static forwardTextChanged, because
     * that method is private.
     */
    private final TextWatcher searchWatcher = new ProjectSearchWatcher(this);

    /**
     * Kept in a field because SharedPreferences holds registered change listeners only weakly. A
     * change to any key, not only the sort keys, triggers reloadIfResumed.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = this::onSettingsChanged;

    private void onSettingsChanged(SharedPreferences sharedPreferences, String key) {
        reloadIfResumed();
    }

    private void onFabBackdropClick(View v) {
        setFabMenuShown(false);
    }

    /**
     * Emptying the text also fires searchWatcher, which calls updateSearch as well.
     */
    private void onSearchClearClick(View v) {
        binding.searchTopLayout.searchEditText.setText("");
        updateSearch();
    }

    /**
     * Declared to throw Exception so it fits the RxJava filter predicate in updateSearch. It reads
     * the trimmed search text anew on every call.
     */
    private boolean matchesSearchFilter(List<String> availableProjects, Project it) throws Exception {
        return matchesQuery(availableProjects, it, TextViewUtilsKt.getTrimmedText(binding.searchTopLayout.searchEditText));
    }

    /**
     * Shows the unfiltered projects for the current level: active children inside a folder,
     * otherwise the root list. It records the count on the "app_interactive" trace and stops that
     * trace. An empty result hides the list and shows the empty-state view. Otherwise the projects
     * are sorted and given to the adapter with the flag false, whereas showProjects passes true.
     */
    private void refreshProjectCount() {
        // This can run 200 ms after being posted, when the view may already be gone.
        if (getContext() == null || binding == null) {
            return;
        }

        List<Project> projects;
        if (folder != null) {
            projects = projectRepository.getActiveChildProjects(folder);
        } else {
            projects = projectRepository.getRootProjectList();
        }

        PerformanceTraceManager.getInstance().putTraceAttribute("app_interactive", "projectCount", String.valueOf(projects.size()));
        PerformanceTraceManager.getInstance().putTraceMetric("app_interactive", "projectCount", projects.size());
        PerformanceTraceManager.getInstance().stopTrace("app_interactive");

        if (projects.isEmpty()) {
            binding.projectsList.setVisibility(View.INVISIBLE);
            binding.contentEmptyState.getRoot().setVisibility(View.VISIBLE);
        } else {
            projectRepository.sortProjects(projects);
            projectAdapter.setProjects(projects, false);
            binding.projectsList.setVisibility(View.VISIBLE);
            binding.contentEmptyState.getRoot().setVisibility(View.GONE);
            binding.contentNothingFound.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * companyListener is registered on every call and removed in onStop. With no signed-in user
     * the uid is null and no observation starts. Unset preferences default to sort type 4 and
     * order 0, then go through toSortField and toFirestoreSortDirection.
     */
    private void loadProjects() {
        companyRepository.addListener(companyListener);
        final String uid = FirebaseAuth.getInstance().getUid();
        if (uid != null) {
            projectRepository.observeProjects(uid, toSortField(preferences.getInt(getString(R.string.preference_sort_type), 4)), toFirestoreSortDirection(preferences.getInt(getString(R.string.preference_sort_order), 0)), projectsListener);
        }
    }

    /**
     * Runs after each controller or company change. It hides the progress bar and processes deep
     * links with a fresh handler. It then refreshes the list or the search, and updates the
     * toolbar, since the folder's name may have changed.
     */
    private void reloadProjectList() {
        if (binding != null) {
            DeepLinkHandler deepLinkHandler = new DeepLinkHandler(binding.getRoot().getContext(), filterHelper, projectCreateNavigator, projectNavigator, projectRepository);
            binding.listProgressBar.setVisibility(View.GONE);
            deepLinkHandler.handle();

            scheduleSearchRefresh();

            updateToolbar();
        }
    }

    /**
     * Receives the filtered search matches on the main thread. An empty result shows the "nothing
     * found" view, not the empty-state view used by refreshProjectCount.
     */
    private void showProjects(List<Project> projects) {
        if (getActivity() == null) {
            return;
        }

        binding.listProgressBar.setVisibility(View.GONE);
        if (projects.isEmpty()) {
            setEmptyStateVisible(true);
        } else {
            setEmptyStateVisible(false);
            projectRepository.sortProjects(projects);
            projectAdapter.setProjects(projects, true);
            binding.contentEmptyState.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Acts only while RESUMED, so preference changes made while paused are not applied here.
     * Clearing the text also runs updateSearch through the watcher.
     */
    private void reloadIfResumed() {
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }

        binding.searchTopLayout.searchEditText.setText("");
        loadProjects();
    }

    /**
     * The clear button is shown only while the search text is not blank.
     */
    private void updateSearch() {
        if (getView() != null && getView().findViewById(R.id.searchClear) != null) {
            getView().findViewById(R.id.searchClear).setVisibility(TextViewUtilsKt.isTextBlank(binding.searchTopLayout.searchEditText) ? View.GONE : View.VISIBLE);
        }

        if (searchSubscription != null) {
            searchSubscription.dispose();
        }

        // A blank query disposes any running search and goes back to observing the full list.
        if (TextViewUtilsKt.isTextBlank(binding.searchTopLayout.searchEditText)) {
            binding.listProgressBar.setVisibility(View.GONE);
            loadProjects();
            return;
        }

        binding.listProgressBar.setVisibility(View.VISIBLE);

        // A snapshot of every known project id. matchesQuery uses it to drop matches whose parent
        // folder id is not in this list.
        List<String> availableProjects = projectRepository.getProjectList().stream().map(Project::getId).collect(Collectors.toList());

        // Observable.just reads the project list on the calling thread. subscribeOn then moves the
        // per-project filtering to an io thread, and the collected list returns to the main
        // thread. Errors are only logged.
        searchSubscription = Observable.just(projectRepository.getProjectList())
                .subscribeOn(Schedulers.io())
                .flatMapIterable(it -> it)
                .filter(it -> matchesSearchFilter(availableProjects, it))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showProjects, Logger::logError);
    }

    /**
     * A case-insensitive substring match, lowercasing with Locale.ROOT. Example: filter "MAIN"
     * becomes "main", and a project with street "Main Road" matches because "main road" contains
     * it. Contact names are checked first, then the name of the status whose id equals the
     * project's status id.
     */
    private boolean matchesQuery(List<String> availableProjects, Project project, String filter) {
        filter = filter.toLowerCase(Locale.ROOT);

        for (ProjectContact contact : project.getContacts()) {
            if (contact.getName() != null && contact.getName().toLowerCase(Locale.ROOT).contains(filter)) {
                return true;
            }
        }

        CompanySettings settings = companyRepository.getSettingsForUser(FirebaseAuth.getInstance().getUid());
        if (settings != null) {
            for (Status status : settings.getStatus()) {
                if (TextUtils.equals(status.getId(), project.getStatusId()) && status.getName().toLowerCase(Locale.ROOT).contains(filter)) {
                    return true;
                }
            }
        }

        // only filter projects in visible folders
        if (project.getParentProject() != null && !availableProjects.contains(project.getParentProject())) {
            // Contact and status matches above return before this parent check, so they are kept
            // even when the parent id is not in availableProjects.
            return false;
        }

        // Only fields that can be null are guarded, and the first field that contains the filter
        // ends the check.
        return project.getName().toLowerCase(Locale.ROOT).contains(filter) ||
                project.getCity() != null && project.getCity().toLowerCase(Locale.ROOT).contains(filter) ||
                project.getZipcode() != null && project.getZipcode().toLowerCase(Locale.ROOT).contains(filter) ||
                project.getStreet() != null && project.getStreet().toLowerCase(Locale.ROOT).contains(filter) ||
                project.getCountry() != null && project.getCountry().toLowerCase(Locale.ROOT).contains(filter) ||
                project.getOrderNumber() != null && project.getOrderNumber().toLowerCase(Locale.ROOT).contains(filter) ||
                project.getBillingName() != null && project.getBillingName().toLowerCase(Locale.ROOT).contains(filter);
    }

    /**
     * A null exception only hides the progress bar; a non-null one also shows a titled error
     * dialog.
     */
    private void showLoadError(Exception exception) {
        binding.listProgressBar.setVisibility(View.GONE);
        if (exception != null) {
            DialogsKt.showFragmentTitledMessage(this, R.string.fragment_detail_loading_projects_failed, android.R.string.dialog_alert_title);
        }
    }

    /**
     * Showing needs both show == true and authorization. Any other combination hides the menu and
     * its backdrop.
     */
    private void setFabMenuShown(boolean show) {
        if (show && fabMenu.isAuthorized()) {
            binding.fabMenuBackground.setVisibility(View.VISIBLE);
            fabMenu.showFabMenu();
        } else {
            binding.fabMenuBackground.setVisibility(View.GONE);
            fabMenu.hideFabMenu();
        }
    }

    private void setEmptyStateVisible(boolean enabled) {
        binding.projectsList.setVisibility(enabled ? View.GONE : View.VISIBLE);
        binding.contentNothingFound.getRoot().setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the roles "OWNER" and "SUPERVISOR" may use the FAB menu. A null or other role is
     * unauthorized.
     */
    private void updateAuthorization() {
        final String role = companyRepository.getUserRole(FirebaseAuth.getInstance().getUid());
        fabMenu.setIsAuthorized("OWNER".equals(role) || "SUPERVISOR".equals(role));
    }

    /**
     * Skipped while the activity is missing or finishing. A blank search refreshes the plain list
     * after a 200 ms delay on the main looper; otherwise the search reruns against the new data.
     */
    private void scheduleSearchRefresh() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (TextViewUtilsKt.isTextBlank(binding.searchTopLayout.searchEditText)) {
            new Handler(Looper.getMainLooper()).postDelayed(this::refreshProjectCount, 200);
        } else {
            updateSearch();
        }
    }

    /**
     * Folder mode prefers the controller's live copy of the folder by id and falls back to the
     * argument copy when none is found. Tapping the title opens the note editor, the up button is
     * enabled and the search bar is hidden. Root mode sets the default title only inside a
     * BaseActivity.
     */
    private void updateToolbar() {
        final FragmentActivity activity = getActivity();
        if (folder != null) {
            Project currentProject = projectRepository.getActiveProjectById(folder.getId());
            setupToolbarTitle((currentProject != null ? currentProject : folder).getName(), toolbarClickListener);
            ActivityUtilsKt.setHomeUpEnabled(getAppCompatActivity(), true);
            binding.searchTopLayout.getRoot().setVisibility(View.GONE);
        } else if (activity instanceof BaseActivity) {
            setupToolbar(getString(R.string.fragment_project_list_title));
        }
    }

    /**
     * Only ASCENDING maps to an ascending query; every other value sorts descending.
     */
    private Query.Direction toFirestoreSortDirection(int direction) {
        switch (SortSettingsDialog.SortOrder.fromOrderDirection(direction)) {
            case ASCENDING:
                return Query.Direction.ASCENDING;
            default:
                return Query.Direction.DESCENDING;
        }
    }

    /**
     * Any type without a case here, including unknown values, falls back to LAST_EDITED.
     */
    private SortOrder toSortField(int type) {
        switch (SortSettingsDialog.SortType.fromType(type)) {
            case CREATION_DATE:
                return SortOrder.CREATED;
            case LAST_OPENED:
                return SortOrder.LAST_OPENED;
            case ID:
                return SortOrder.ID;
            case ALPHABETICAL:
                return SortOrder.ALPHABETICAL;
            default:
                return SortOrder.LAST_EDITED;
        }
    }

    private void onSearchTextChanged(CharSequence s, int start, int before, int count) {
        updateSearch();
    }

    /**
     * Updates the folder in memory before saving it. The timestamp is stored in whole seconds:
     * 1700000000123 ms becomes 1700000000.
     */
    private Unit saveNote(String it) {
        folder.setNoteContent(it);
        folder.setNoteAuthor(viewModel.getUserName2());
        folder.setNoteTimestamp(System.currentTimeMillis() / 1000L);
        projectRepository.updateProject(folder, new ProjectListController.ProjectListListener());
        return Unit.INSTANCE;
    }

    /**
     * The editor opens read-only unless the current user may edit this folder.
     */
    private void onNoteClick(View it) {
        boolean editable = folder.isUserAllowedToEditProject(FirebaseAuth.getInstance().getUid());

        DialogsKt.showNoteEditor(this, folder.getNoteAuthor(), folder.getNoteContent(), folder.getNoteTimestamp(), editable, this::saveNote);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, or without KEY_FOLDER, the fragment shows the root list.
        folder = getArguments() != null ? (Project) getArguments().getParcelable("KEY_FOLDER") : null;
        if (folder != null) {
            // The options menu is enabled only for a folder.
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        if (folder == null) {
            return;
        }

        // Clears the host's items so only the sorting menu appears.
        menu.clear();
        inflater.inflate(R.menu.menu_home_sorting, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProjectListBinding.inflate(inflater);

        viewModel = this.getActivityScopeViewModelProvider().get(ProfileViewModel.class);

        // A new adapter and FAB controller are built for each view, using projectRepository, which
        // must already be injected.
        projectAdapter = new ProjectAdapter(projectRepository, projectListener);
        fabMenu = new FabMenuController(fabMenuListener);
        // RecyclerView.Adapter rejects setHasStableIds once observers are registered. This adapter
        // is new, so the check passes.
        if (!projectAdapter.hasObservers()) {
            projectAdapter.setHasStableIds(true);
        }

        fabMenu.bindFabMenu(binding);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Disposed before binding is cleared so no search result reaches showProjects after the
        // views are gone.
        if (searchSubscription != null) {
            searchSubscription.dispose();
        }

        binding = null;
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Home finishes the host activity. action_more opens the folder's detail screen; that menu
        // exists only in folder mode, so folder is set.
        if (item.getItemId() == android.R.id.home) {
            finishActivity();
            return true;
        } else if (item.getItemId() == R.id.action_filter) {
            new SortSettingsDialog().show(requireActivity().getSupportFragmentManager(), SortSettingsDialog.class.toString());
            return true;
        } else if (item.getItemId() == R.id.action_more) {
            replaceFragmentWithTransition(ProjectDetailFragment.newInstance(folder.getId()), R.id.content_main, 0, true);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the title and up state each time the fragment becomes visible again.
        updateToolbar();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so preference changes are observed only
        // while the fragment is started.
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

        // Text kept in the search box across a stop restarts the search instead of the full list.
        if (TextViewUtilsKt.isTextBlank(binding.searchTopLayout.searchEditText)) {
            loadProjects();
        } else {
            updateSearch();
        }

        updateAuthorization();
    }

    @Override
    public void onStop() {
        // Removes all three listeners so no reload or error callback runs while the fragment is
        // stopped.
        binding.listProgressBar.setVisibility(View.GONE);

        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
        companyRepository.removeListener(companyListener);
        projectRepository.removeListener(projectsListener);
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The custom divider is added only if the drawable resolves.
        Drawable dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.list_divider);
        if (dividerDrawable != null) {
            DividerItemDecoration divider = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
            divider.setDrawable(dividerDrawable);
            binding.projectsList.addItemDecoration(divider);
        }

        binding.projectsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.projectsList.setHasFixedSize(true);

        // The FAB starts hidden; showing it is left to the FAB controller.
        fabMenu.hideFab();

        binding.projectsList.setAdapter(projectAdapter);

        binding.contentEmptyState.emptyStateTitle.setText(R.string.fragment_project_list_empty_title);
        binding.contentEmptyState.emptyStateText.setText(R.string.fragment_project_list_empty_text);
        binding.contentEmptyState.emptyStateSubtext.setText(R.string.fragment_project_list_empty_subtext);
        binding.contentEmptyState.emptyStateImage.setImageResource(R.drawable.ic_empty_state_projects);

        // Removing the watcher first keeps it from being attached twice to the same field.
        binding.searchTopLayout.searchEditText.removeTextChangedListener(searchWatcher);
        binding.searchTopLayout.searchEditText.addTextChangedListener(searchWatcher);

        // Tapping the backdrop closes the FAB menu, and the search button clears the query.
        binding.fabMenuBackground.setOnClickListener(this::onFabBackdropClick);
        binding.searchTopLayout.searchButton.setOnClickListener(this::onSearchClearClick);

        // Stays visible until the first load, search result or error hides it.
        binding.listProgressBar.setVisibility(View.VISIBLE);

        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
    }

    /**
     * Static entry point used by ProjectSearchWatcher to reach the private onSearchTextChanged.
     */
    public static void forwardTextChanged(ProjectListFragment fragment, CharSequence s, int start, int before, int count) {
        fragment.onSearchTextChanged(s, start, before, count);
    }

}
