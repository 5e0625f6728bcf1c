/*
 * Shows archived projects, either at root level or inside the folder passed as an argument, and
 * lets the user search them. onStart registers a preference listener and then either observes the
 * full list through projectManager or reruns a search. List and settings callbacks hop onto the UI
 * thread and rebuild the visible list through setListVisibility. Search text arriving through
 * ArchiveTextWatcher goes to filterProjects, which builds the candidate list on the main thread,
 * filters it on the io scheduler and hands the result to showProjects. onStop removes every
 * listener and disposes any pending search.
 */
package archive;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.Query;

import de.mycrafty.mycrafty.R;

import analytics.AnalyticsTracker;

import app.auth.CompanyManager;
import app.auth.ProjectListController;
import app.auth.SortOrder;
import app.dialog.ActivityUtilsKt;
import app.dialog.DialogsKt;
import app.dialog.TextViewUtilsKt;
import io.ixvovel.mycrafty.utils.logging.Logger;
import app.ui.binding.ArchiveListBinding;

import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.data.model.project.ProjectContact;
import io.ixvovel.mycrafty.ui.base.InjectableFragment;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import projects.ProjectAdapter;

import sort.SortSettingsDialog;

import static java.util.Locale.ROOT;

/**
 * A fragment representing a list of archived projects.
 */
public class ArchiveListFragment extends InjectableFragment {
    /**
     * These fields are filled by ArchiveInjector, and onCreateView already needs them.
     */
    protected CompanyManager syncManager;
    protected ProjectListController projectManager;
    AnalyticsTracker eventBus;

    /**
     * Created along with the fragment and keeps a reference back to it for dialogs, tracking and
     * restore calls.
     */
    private final ProjectAdapter.ProjectActionListener actionListener = new ArchiveActionListener(this);

    private final CompanyManager.CompanyListener syncListener = new CompanyManager.CompanyListener() {
        @Override
        public void onSettingsChanged() {
            // A settings change can arrive after the fragment is detached. In that case the
            // binding is left untouched.
            if (getActivity() == null) return;
            binding.listProgressBar.setVisibility(View.GONE);
            refreshList(ArchiveListFragment.this);
        }
    };

    private final ProjectListController.ProjectListListener loadCallback = new ProjectListController.ProjectListListener() {
        @Override
        public void onError(Exception e) {
            Logger.log(e);
            if (getActivity() == null) return;
            binding.listProgressBar.setVisibility(View.GONE);
            DialogsKt.showFragmentMessage(ArchiveListFragment.this, R.string.fragment_detail_loading_projects_failed);
        }

        @Override
        public void onListChanged() {
            if (getActivity() == null) return;
            binding.listProgressBar.setVisibility(View.GONE);
            refreshList(ArchiveListFragment.this);
        }

        @Override
        public boolean isUserOffline() {
            return isOffline();
        }
    };
    private final TextWatcher searchWatcher = new ArchiveTextWatcher(this);
    /**
     * Kept in a field so that onStop unregisters the very instance that onStart registered.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = this::onPreferencesChanged;

    /**
     * Set in onCreateView and read by every list update after that.
     */
    private ArchiveListBinding binding; 
    /**
     * Only created when a user is signed in and no adapter exists yet, so the same adapter
     * survives view recreation.
     */
    private ProjectAdapter adapter;
    /**
     * Holds the running search, which is disposed before a new search starts and in onStop so that
     * stale results never reach the view.
     */
    private Disposable loadDisposable;

    private SharedPreferences preferences;
    /**
     * Non-null only when the fragment shows a folder's contents, which also hides the search bar
     * and enables Up.
     */
    private Project folder;

    /**
     * The stored sort type and order default to 4 and 0 when unset, and both pass through the
     * SortSettingsDialog mappings below. Without a signed-in user no observation starts.
     */
    private void loadProjects() {
        binding.listProgressBar.setVisibility(View.VISIBLE);
        syncManager.addListener(syncListener);

        if (FirebaseAuth.getInstance().getUid() != null) {
            SortOrder sortOrder = toArchivedSortType(preferences.getInt(getString(R.string.preference_sort_type), 4));
            Query.Direction sortDirection = toSortDirection(preferences.getInt(getString(R.string.preference_sort_order), 0));

            projectManager.observeProjects(FirebaseAuth.getInstance().getUid(), sortOrder, sortDirection, loadCallback);
        }
    }

    private void resetSearch() {
        // Setting empty text makes filterProjects take its blank branch, which reloads the full
        // list.
        binding.searchTopLayout.searchEditText.setText("");
        filterProjects();
    }

    private void reloadIfResumed() {
        // The preference listener is live from onStart to onStop, and this check also skips
        // changes made while the fragment is started but not resumed.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            binding.searchTopLayout.searchEditText.setText("");
            loadProjects();
        }
    }

    private void refreshFilteredList() {
        filterProjects();
    }

    /**
     * Cancels any earlier search first, so that a slower previous query can't overwrite the result
     * for newer text.
     */
    private void filterProjects() {
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        binding.searchTopLayout.searchButton.setVisibility(TextViewUtilsKt.isTextBlank(binding.searchTopLayout.searchEditText) ? View.GONE : View.VISIBLE);
        if (TextViewUtilsKt.isTextBlank((binding.searchTopLayout.searchEditText))) {
            binding.listProgressBar.setVisibility(View.GONE);
            loadProjects();
        } else {
            binding.listProgressBar.setVisibility(View.VISIBLE);
            // The list is emptied and both empty states are hidden while the background filter
            // runs, so only the progress bar shows.
            adapter.setProjects(Collections.emptyList(), true);
            binding.contentEmptyState.getRoot().setVisibility(View.GONE);
            binding.contentNothingFound.getRoot().setVisibility(View.GONE);

            List<Project> models = new ArrayList<>();
            models.addAll(projectManager.getProjectsArchivedList());

            // Also include the parent folders of archived projects
            // and the projects inside archived folders
            List<String> archivedIds = models.stream()
                .map(Project::getParentProject)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
            // archivedIds holds the parents of archived projects, and folderIds holds the archived
            // projects themselves. With archived A (parent F) and archived folder B, project F and
            // any project whose parent is B are added.
            List<String> folderIds = models.stream()
                .map(Project::getId)
                .collect(Collectors.toList());

            models.addAll(projectManager.getProjectList().stream()
                .filter(project -> isIncludedInArchive(archivedIds, folderIds, project))
                .collect(Collectors.toList()));

            // The search text is read once here on the main thread; the result is
            // delivered to showProjects on the main thread.
            final String query = TextViewUtilsKt.getTrimmedText(binding.searchTopLayout.searchEditText);
            // Observable.just emits the whole list once, flatMapIterable splits it into single
            // projects for the filter, and toList gathers the matches back into one list.
            final Single<List<Project>> source = Observable.just(models)
                // run the whole filtering operation in the background
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMapIterable(batch -> batch)
                .filter(project -> matchesQuery(project, query))
                .toList();

                // do updates on the main thread
            loadDisposable = source
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showProjects, Logger::log);
        }
    }

    /**
     * Case-insensitive substring match under Locale.ROOT. For example, query "Ber" becomes "ber"
     * and matches a city of "Berlin". A contact name is checked first. The name field has no null
     * check, so every project must have a name. The other fields are skipped when null.
     */
    private boolean matchesQuery(Project project, String query) {
        final String lowercase = query.toLowerCase(ROOT);
        if (project.getContacts() != null) {
            for (final ProjectContact contact : project.getContacts()) {
                if (!TextUtils.isEmpty(contact.getName()) && contact.getName().toLowerCase(ROOT).contains(lowercase)) {
                    // No further filtering needed, just return true.
                    return true;
                }
            }
        }
        return project.getName().toLowerCase(ROOT).contains(lowercase)
                || project.getCity() != null && project.getCity().toLowerCase(ROOT).contains(lowercase)
                || project.getZipcode() != null && project.getZipcode().toLowerCase(ROOT).contains(lowercase)
                || project.getStreet() != null && project.getStreet().toLowerCase(ROOT).contains(lowercase)
                || project.getCountry() != null && project.getCountry().toLowerCase(ROOT).contains(lowercase)
                || project.getOrderNumber() != null && project.getOrderNumber().toLowerCase(ROOT).contains(lowercase)
                || project.getBillingName() != null && project.getBillingName().toLowerCase(ROOT).contains(lowercase);
    }

    /**
     * List and settings callbacks may arrive off the main thread, and the view may only be touched
     * on it. Nothing runs once the fragment is detached.
     */
    private void refreshListOnUiThread() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(this::updateVisibleList);
    }

    /**
     * Only an order that maps to ASCENDING sorts ascending. Every other stored value sorts
     * descending.
     */
    private Query.Direction toSortDirection(int orderDirection) {
        final SortSettingsDialog.SortOrder order = SortSettingsDialog.SortOrder.fromOrderDirection(orderDirection);
        switch (order) {
        case ASCENDING:
            return Query.Direction.ASCENDING;
        default:
            return Query.Direction.DESCENDING;
        }
    }

    /**
     * Each known sort type has an archived counterpart. Anything unmatched falls back to
     * LAST_EDITED_ARCHIVED.
     */
    private SortOrder toArchivedSortType(int type) {
        final SortSettingsDialog.SortType sortType = SortSettingsDialog.SortType.fromType(type);
        switch (sortType) {
        case ALPHABETICAL:
            return SortOrder.ALPHABETICAL_ARCHIVED;
        case CREATION_DATE:
            return SortOrder.CREATED_ARCHIVED;
        case LAST_OPENED:
            return SortOrder.LAST_OPENED_ARCHIVED;
        case ID:
            return SortOrder.ID_ARCHIVED;
        default:
            return SortOrder.LAST_EDITED_ARCHIVED;
        }
    }

    /**
     * Every text change restarts the filter, and the arguments are ignored.
     */
    private void onSearchTextChanged(CharSequence charSequence, int start, int before, int count) {
        refreshFilteredList();
    }

    private void setListVisibility(List<Project> projects) {
        // With search text present, a list update must not replace the search result with the full
        // list, so the search is run again instead.
        if (TextViewUtilsKt.isTextBlank(binding.searchTopLayout.searchEditText)) {
            // showing the full project list
            if (projects.isEmpty()) {
                binding.archivedProjectsList.setVisibility(View.GONE);
                if (TextViewUtilsKt.isTextBlank(binding.searchTopLayout.searchEditText)) {
                    binding.contentEmptyState.getRoot().setVisibility(View.VISIBLE);
                    binding.contentNothingFound.getRoot().setVisibility(View.GONE);
                } else {
                    binding.contentEmptyState.getRoot().setVisibility(View.GONE);
                    binding.contentNothingFound.getRoot().setVisibility(View.VISIBLE);
                }
            } else {
                // The list goes through the controller's sort before the adapter gets it, so the
                // user's sort setting applies here too.
                projectManager.sortProjects(projects);
                adapter.setProjects(projects, false);
                binding.archivedProjectsList.setVisibility(View.VISIBLE);
                binding.contentEmptyState.getRoot().setVisibility(View.GONE);
                binding.contentNothingFound.getRoot().setVisibility(View.GONE);
            }
        } else {
            filterProjects();
        }
    }

    private void onPreferencesChanged(SharedPreferences sharedPreferences, String key) {
        reloadIfResumed();
    }

    private void onClearClicked(View view) {
        resetSearch();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The folder argument decides between folder view and root view. The options menu is only
        // enabled for the folder view, where Up is handled.
        binding = ArchiveListBinding.inflate(inflater);

        if (getArguments() != null && getArguments().getParcelable("ArchiveListFragment.KEY_FOLDER_ARG") != null) {
            folder = getArguments().getParcelable("ArchiveListFragment.KEY_FOLDER_ARG");
            setHasOptionsMenu(true);
        }

        // Without a signed-in user no adapter is built, and the RecyclerView gets a null adapter
        // in onViewCreated.
        if (FirebaseAuth.getInstance().getUid() != null && adapter == null) {
            adapter = new ProjectAdapter(syncManager.getSettingsForUser(FirebaseAuth.getInstance().getUid()), projectManager, this.actionListener);
            adapter.setHasStableIds(true);
        }

        // Must be set before onStart registers the listener and loadProjects reads the sort
        // settings.
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        return binding.getRoot();
    }

    /**
     * A project is included when it is the parent of an archived project, or when its parent is an
     * archived project.
     */
    private static boolean isIncludedInArchive(List<String> archivedIds, List<String> folderIds, Project project) {
        return archivedIds.contains(project.getId()) || (project.getParentProject() != null && folderIds.contains(project.getParentProject()));
    }

    private boolean matchesFilter(Project project) throws Exception {
        return matchesQuery(project, TextViewUtilsKt.getTrimmedText(binding.searchTopLayout.searchEditText));
    }

    /**
     * Delivered on the main thread. Results that arrive after detaching are dropped, and an empty
     * result shows the nothing-found state rather than the empty-archive state.
     */
    private void showProjects(List<Project> projects) throws Exception {
        if (getActivity() == null) return;
        binding.listProgressBar.setVisibility(View.GONE);
        if (!projects.isEmpty()) {
            binding.archivedProjectsList.setVisibility(View.VISIBLE);
            binding.contentNothingFound.getRoot().setVisibility(View.GONE);
            projectManager.sortProjects(projects);
            this.adapter.setProjects(projects, true);
        } else {
            binding.archivedProjectsList.setVisibility(View.GONE);
            binding.contentNothingFound.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * In an archived folder every child is shown. In a folder that is not archived only its
     * archived children are shown, and without a folder the archived root projects are shown.
     */
    private void updateVisibleList() {
        setListVisibility(folder != null ?
                folder.isArchived(FirebaseAuth.getInstance().getUid()) ? projectManager.getAllChildProjects(folder) : projectManager.getArchivedChildProjects(folder)
            : projectManager.getRootProjectsArchivedList());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handle Up button
        if (item.getItemId() == android.R.id.home) {
            // Up in folder view closes the hosting activity rather than going back inside this
            // fragment.
            finishActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

        // On return, leftover search text reruns the search rather than showing the full list.
        if (TextUtils.isEmpty(binding.searchTopLayout.searchEditText.getText().toString().trim())) {
            loadProjects();
        } else {
            filterProjects();
        }
    }

    @Override
    public void onStop() {
        // This undoes everything onStart and loadProjects set up, so no callback touches the view
        // while the fragment is stopped.
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
        projectManager.removeListener(loadCallback);
        syncManager.removeListener(syncListener);
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        Drawable divider = ContextCompat.getDrawable(requireContext(), R.drawable.list_divider);
        if (divider != null) {
          DividerItemDecoration itemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
          itemDecoration.setDrawable(divider);
          binding.archivedProjectsList.addItemDecoration(itemDecoration);
        }
        binding.archivedProjectsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.archivedProjectsList.setHasFixedSize(true);
        binding.archivedProjectsList.setAdapter(adapter);

        // Content states
        binding.contentEmptyState.emptyStateTitle.setText(R.string.fragment_project_archive_list_empty_title);
        binding.contentEmptyState.emptyStateText.setText(R.string.fragment_project_archive_list_empty_text);
        binding.contentEmptyState.emptyStateSubtext.setText("");
        binding.contentEmptyState.emptyStateImage.setImageResource(R.drawable.ic_empty_state_archive);

        // Removing first keeps the same watcher from being attached twice when the view is
        // rebuilt.
        binding.searchTopLayout.searchEditText.removeTextChangedListener(searchWatcher);
        binding.searchTopLayout.searchEditText.addTextChangedListener(searchWatcher);
        binding.searchTopLayout.searchButton.setOnClickListener(this::onClearClicked);

        // Show the Up button in the action bar.
        if (folder != null) {
            AppCompatActivity activity = getAppCompatActivity();
            ActivityUtilsKt.setHomeUpEnabled(activity, true);
            setupToolbar(folder.getName());

            // Search is only offered in the root view. The folder view always shows its full child
            // list.
            binding.searchTopLayout.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Static entry point for ArchiveTextWatcher, which can't call the private handler directly.
     */
    public static void forwardTextChanged(ArchiveListFragment fragment, CharSequence charSequence, int start, int before, int count) {
        fragment.onSearchTextChanged(charSequence, start, before, count);
    }

    /**
     * Returns null before onCreateView has run.
     */
    static ArchiveListBinding getBinding(ArchiveListFragment fragment) {
        return fragment.binding;
    }

    /**
     * Used by the listeners, which may run off the main thread.
     */
    static void refreshList(ArchiveListFragment fragment) {
        fragment.refreshListOnUiThread();
    }
}
