/*
 * Keeps in-memory lists of active and archived projects in step with two repository subscriptions,
 * and passes the outcome of repository writes to callback listeners. observeProjects stores sort
 * settings for each side separately and re-subscribes the side whose settings changed; it can
 * recurse once for the other side. Each snapshot clears and refills one list, filters it for
 * offline users, pushes child dates up into folders, sorts it and notifies the registered
 * listeners. Active-list notifications wait until the archive subscription has delivered at least
 * once. The listener list is shared state: it receives list changes and also decides how writes
 * behave offline. reset releases both subscriptions and clears all state, after which
 * observeProjects starts from scratch.
 */
package app.auth;

import android.text.TextUtils;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.Query;

import app.firestore.Subscription;

import chat.storage.StorageResult;

import data.repository.ProjectDataRepository;

import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState;
import io.ixvovel.mycrafty.ui.project.select.ProjectComparators;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kotlin.Unit;

import tracing.PerformanceTraceManager;

public class ProjectListController {

    // Proxy-Class, fasst Methoden zusammen für die Verwaltung der Projektliste

    private final ProjectDataRepository dataSource;

    //Housekeeping
    private Subscription<Project> projectsSubscription;
    /**
     * Subscriptions are kept so observeProjects can release the old one before re-subscribing and
     * reset can release both; a null field means that side has no live subscription.
     */
    private Subscription<Project> archivedProjectsSubscription;
    /**
     * Set once the archive subscription delivers any Multiple or Idle state, and cleared only by
     * reset; until then, active-list snapshots update the list without notifying anyone.
     */
    private boolean archivesLoaded;
    /**
     * Active and archived sides keep separate sort settings. All four stay null until the first
     * observeProjects call for that side, or after reset, and a null makes updateSortSettings
     * report a change.
     */
    private SortOrder sortType;
    private SortOrder archivedSortType;
    private Query.Direction sortDirection;
    private Query.Direction archivedSortDirection;

    /**
     * Both lists are cleared and refilled on every snapshot, so references into them go stale; the
     * public getters hand out copies.
     */
    private final List<Project> projects = new ArrayList<>();
    private final List<Project> archivedProjects = new ArrayList<>();
    /**
     * Filled by observeProjects, each listener at most once; every listener gets onListChanged on
     * each snapshot and is also polled by isOffline.
     */
    private final List<ProjectListListener> listeners = new ArrayList<>();

    /**
     * Base class with no-op callbacks, so a caller overrides only the ones it needs; isUserOffline
     * defaults to false, meaning online.
     */
    public static class ProjectListListener {
        public void onListChanged() {
        }

        public void onProjectUpdated() {
        }

        public void onProjectMoved() {
        }

        public void onProjectRenamed() {

        }

        public void onSuccess() {

        }

        public void onError(Exception e) {
        }

        public boolean isUserOffline() {
            return false;
        }
    }

    public ProjectListController(ProjectDataRepository dataSource) {
        this.dataSource = dataSource;
    }

    // ToDo: private
    public void sortProjects(List<Project> projectsToCollect) {

        // A null list is ignored. Collectors.toMap throws IllegalStateException if two projects
        // share an id.
        if (projectsToCollect == null)
            return;

        // Projektwerte für die Cascading-Anzeige
        Map<String, Project> projectMap = projectsToCollect.stream()
                .collect(Collectors.toMap(Project::getId, p -> p));
        // Folders first take the latest dates of their direct children, so date comparators place
        // a folder by its newest child. A child folder passes on its propagated dates only if it
        // was visited earlier in the list.
        projectsToCollect.stream().filter(Project::isFolder).forEach(p -> propagateFolderDates(projectMap, p));

        // sortType must be set at this point, because a switch on a null enum throws
        // NullPointerException. Each archived constant uses the same comparator as its active
        // counterpart.
        switch (sortType) {
            case CREATED:
            case CREATED_ARCHIVED:
                Collections.sort(projectsToCollect, ProjectComparators.Companion.getCreationComparator());
                break;

            case LAST_EDITED:
            case LAST_EDITED_ARCHIVED:
                Collections.sort(projectsToCollect, ProjectComparators.Companion.getEditedComparator());
                break;

            case LAST_OPENED:
            case LAST_OPENED_ARCHIVED:
                Collections.sort(projectsToCollect, ProjectComparators.Companion.getOpenedComparator());
                break;

            case ID:
            case ID_ARCHIVED:
                Collections.sort(projectsToCollect, ProjectComparators.Companion.getNumberComparator());
                break;

            case ALPHABETICAL:
            case ALPHABETICAL_ARCHIVED:
                Collections.sort(projectsToCollect, ProjectComparators.Companion.getAlphabeticalComparator());
                break;

        }

        // The comparators give a single order; descending order reverses the sorted list in place.
        if (isDescendingSortOrder()) {
            Collections.reverse(projectsToCollect);
        }
    }

    public void removeListener(ProjectListListener listener) {
        listeners.remove(listener);
    }

    /**
     * A null notifyId does nothing and no callback fires. notify may be null, in which case the
     * result is dropped. Only Failed and Idle states reach notify: Failed as onProjectMoved, Idle
     * as onError with an empty message. The call differs from moveArchivedProjectToFolder only in
     * passing false as the second argument.
     */
    public void moveProjectToFolder(String notifyId, Project project, ProjectListListener notify) {
        if (notifyId != null) {
            dataSource.changeProjectStatus(project, false, notifyId,
                    state -> {
                        if (notify != null) {
                            if (state instanceof EntityLoadState.Failed) {
                                notify.onProjectMoved();
                            } else if (state instanceof EntityLoadState.Idle) {
                                notify.onError(new Exception(""));
                            }
                        }
                        return Unit.INSTANCE;
                    }
            );
        }
    }

    /**
     * notify must be non-null. The project is added locally along one of two paths. When online,
     * the callback adds it on a Failed state. When offline, meaning any registered listener or
     * notify reports it, the project is added right after the request. Each path checks the
     * offline state itself, so the project is added once as long as that state does not change in
     * between.
     */
    public void addProject(final Project p, final ProjectListListener notify) {
        dataSource.createProject(p,
                loadState -> {
                    if (!isOffline()) {
                        if (!notify.isUserOffline()) {
                            if (loadState instanceof EntityLoadState.Failed) {
                                addProjectToList(p, notify);
                            } else if (loadState instanceof EntityLoadState.Idle) {
                                notify.onError(new Exception(""));
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
        );

        if (isOffline() || notify.isUserOffline()) {
            addProjectToList(p, notify);
        }
    }

    /**
     * Compares the counterpart returned by SortOrder.toggleArchived with the stored settings of
     * both sides. It returns true when the counterpart matches a side whose direction differs, or
     * matches neither side; a null counterpart gives false. For example, with only the active side
     * set and a counterpart not equal to sortType, it matches neither side and yields true.
     */
    private boolean isSortChanged(SortOrder newSort, Query.Direction newDirection) {

        SortOrder toggledSort = SortOrder.toggleArchived(newSort);

        if (toggledSort != null) {
            return ((toggledSort.equals(archivedSortType) && !newDirection.equals(archivedSortDirection))
                    || (toggledSort.equals(sortType) && !newDirection.equals(sortDirection)))
                    || (!toggledSort.equals(archivedSortType) && !toggledSort.equals(sortType));
        }
        return false;
    }

    public void observeProjects(String userUid, SortOrder sortOrder, Query.Direction sortDirection, ProjectListListener notify) {

        SortOrder newSort = SortOrder.toggleArchived(sortOrder);

        // updateSortSettings runs first, so the stored settings already equal the arguments by the
        // time the changed branch runs.
        boolean currentSortChanged = updateSortSettings(sortOrder, sortDirection);

        // A listener is registered only once; after that it receives onListChanged from every
        // snapshot of either side until removeListener or reset.
        if (!listeners.contains(notify)) {
            listeners.add(notify);
        }

        // Only the side whose settings changed is re-subscribed, and releasing first keeps a
        // single live subscription per side. The performance trace started here is stopped by the
        // matching loaded callback.
        if (currentSortChanged) {
            if (sortOrder.isArchived()) {
                if (archivedProjectsSubscription != null) {
                    archivedProjectsSubscription.release();
                    archivedProjectsSubscription = null;
                }

                PerformanceTraceManager.getInstance().startTrace("collection_archives_loaded");
                archivedProjectsSubscription = dataSource.subscribeToProjectList(userUid, true, this::onArchivedProjectsLoaded);
            } else {
                if (projectsSubscription != null) {
                    projectsSubscription.release();
                    projectsSubscription = null;
                }

                PerformanceTraceManager.getInstance().startTrace("collection_projects_loaded");
                projectsSubscription = dataSource.subscribeToProjectList(userUid, false, this::onProjectsLoaded);
            }

            // Recurses with the counterpart order and the same direction so the other side is
            // subscribed too. The nested call stops once its own updateSortSettings reports no
            // change or isSortChanged returns false.
            if (isSortChanged(sortOrder, sortDirection)) {
                if (newSort != null) {
                    observeProjects(userUid, newSort, sortDirection, notify);
                }
            }
        } else {
            // Unchanged settings keep the existing subscription, so the listener is told straight
            // away to read the current lists.
            notify.onListChanged();
        }
    }

    /**
     * Uses the same online/offline split as addProject, but changes nothing locally. Offline,
     * onProjectUpdated fires at once; online, it waits for the callback.
     */
    public void updateProject(Project selectedProject, ProjectListListener notify) {
        dataSource.updateProject(selectedProject,
                dataLoadState -> {
                    if (!isOffline()) {
                        if (!notify.isUserOffline()) {
                            if (dataLoadState instanceof EntityLoadState.Failed) {
                                notify.onProjectUpdated();
                            } else if (dataLoadState instanceof EntityLoadState.Idle) {
                                notify.onError(new Exception(""));
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
        );

        if (isOffline() || notify.isUserOffline()) {
            notify.onProjectUpdated();
        }
    }

    /**
     * No callback is passed, so the local list changes only with the next snapshot.
     */
    public void createProject(Project project) {
        dataSource.createProject(project, null);
    }

    public void removeProject(Project project) {
        dataSource.saveProject(project);
    }

    /**
     * A null input does nothing and no callback fires. Otherwise this follows the online/offline
     * split of updateProject, reporting through onProjectRenamed.
     */
    public void renameProject(String input, Project selectedProject, ProjectListListener notify) {
        if (input != null) {
            dataSource.updateProjectField(selectedProject, input,
                    loadState -> {
                        if (!isOffline()) {
                            if (!notify.isUserOffline()) {
                                if (loadState instanceof EntityLoadState.Failed) {
                                    notify.onProjectRenamed();
                                } else if (loadState instanceof EntityLoadState.Idle) {
                                    notify.onError(new Exception(""));
                                }
                            }
                        }
                        return Unit.INSTANCE;
                    }
            );

            if (isOffline() || notify.isUserOffline()) {
                notify.onProjectRenamed();
            }
        }
    }

    public void assignParentProject(Project project, String uid) {
        // With a null uid the repository is not called.
        if (uid != null) {
            dataSource.removeProjectMember(project, uid);
        }
    }

    /**
     * Looks only at active projects; folders in the archived list are not returned.
     */
    public List<Project> getFolderList() {
        List<Project> folders = new ArrayList<>();
        for (Project p : projects) {
            if (p.isFolder()) {
                folders.add(p);
            }
        }

        return folders;
    }

    /**
     * Guava copy: callers get a snapshot that later rebuilds do not affect, and copyOf rejects
     * null elements.
     */
    public com.google.common.collect.ImmutableList<Project> getProjectList() {
        return com.google.common.collect.ImmutableList.copyOf(projects);
    }

    public com.google.common.collect.ImmutableList<Project> getProjectsArchivedList() {
        return com.google.common.collect.ImmutableList.copyOf(archivedProjects);
    }

    /**
     * Ermittle die Wurzel der hierarchischen Projektliste
     */
    public List<Project> getRootProjectList() {
        return collectRootProjects(projects, false);
    }

    public List<Project> getRootProjectsArchivedList() {
        return collectRootProjects(archivedProjects, true);
    }

    private void addProjectToList(Project project, ProjectListListener notify) {
        // This local add lasts only until the next active snapshot, which clears the list and
        // rebuilds it from the repository.
        projects.add(project); // Wird neu erzeugt durch Firebase-Snapshot
        notify.onProjectUpdated();
    }

    /**
     * Mirrors moveProjectToFolder but passes true as the second argument; a null folder does
     * nothing.
     */
    public void moveArchivedProjectToFolder(String folder, Project project, ProjectListListener notify) {
        if (folder != null) {
            dataSource.changeProjectStatus(project, true, folder,
                    loadState -> {
                        if (notify != null) {
                            if (loadState instanceof EntityLoadState.Failed) {
                                notify.onProjectMoved();
                            } else if (loadState instanceof EntityLoadState.Idle) {
                                notify.onError(new Exception(""));
                            }
                        }
                        return Unit.INSTANCE;
                    }
            );
        }
    }

    /**
     * notify may be null. As in moveProjectToFolder, only Failed and Idle states are passed on.
     */
    public void deleteProject(Project selectedProject, ProjectListListener notify) {
        dataSource.fetchProject(selectedProject,
                loadState -> {
                    if (notify != null) {
                        if (loadState instanceof EntityLoadState.Failed) {
                            notify.onProjectMoved();
                        } else if (loadState instanceof EntityLoadState.Idle) {
                            notify.onError(new Exception(""));
                        }
                    }
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * Nulling the sort settings makes the next observeProjects see a change on both sides and
     * subscribe again. Listeners are dropped as well, so callers must register again.
     */
    public void reset() {
        if (projectsSubscription != null) {
            projectsSubscription.release();
            projectsSubscription = null;
        }

        if (archivedProjectsSubscription != null) {
            archivedProjectsSubscription.release();
            archivedProjectsSubscription = null;
        }

        sortType = null;
        archivedSortType = null;
        sortDirection = null;
        archivedSortDirection = null;
        archivesLoaded = false;
        projects.clear();
        archivedProjects.clear();
        listeners.clear();
    }

    /**
     * Only Success and Failure results reach notify, which must be non-null; a Failure passes on
     * its own error.
     */
    public void deleteProjectById(String projectId, ProjectListListener notify) {
        dataSource.loadProjectDetails(projectId,
                dataLoadState -> {
                    if (dataLoadState instanceof StorageResult.Success) {
                        notify.onSuccess();
                    } else if (dataLoadState instanceof StorageResult.Failure) {
                        notify.onError(((StorageResult.Failure) dataLoadState).getError());
                    }
                    return Unit.INSTANCE;
                }
        );
    }

    public Project getProjectById(String projektId) {

        // A null or empty id returns null. Active projects are searched before archived ones, so
        // an id present in both lists resolves to the active entry.
        if (TextUtils.isEmpty(projektId)) return null;

        // Projekte
        List<Project> allProjects = new ArrayList<>();
        allProjects.addAll(projects);
        allProjects.addAll(archivedProjects);

        for (Project project : allProjects) {
            if (TextUtils.equals(projektId, project.getId())) {
                return project;
            }
        }

        return null;
    }

    /**
     * Scans both lists; addIfAbsent keeps a project found in both, compared by equals, only once.
     * Example: parent id P with child C in both lists yields [C].
     */
    public List<Project> getAllChildProjects(Project parentProject) {
        List<Project> childProjects = new ArrayList<>();

        //Prüfe aktive + archivierte Projekte
        List<Project> allProjects = new ArrayList<>();

        allProjects.addAll(projects);
        allProjects.addAll(archivedProjects);

        for (Project child : allProjects) {
            if (TextUtils.equals(parentProject.getId(), child.getParentProject())) {
                addIfAbsent(childProjects, child);
            }
        }

        return childProjects;
    }

    /**
     * Scans only the archived list and adds matches directly, without a duplicate check.
     */
    public List<Project> getArchivedChildProjects(Project parentProject) {
        List<Project> childProjects = new ArrayList<>();

        //Prüfe  archivierte Projekte
        List<Project> allProjects = new ArrayList<>(archivedProjects);

        for (Project child : allProjects) {
            if (TextUtils.equals(parentProject.getId(), child.getParentProject())) {
                childProjects.add(child);
            }
        }

        return childProjects;
    }

    public List<Project> getActiveChildProjects(Project parentProject) {
        List<Project> childProjects = new ArrayList<>();

        //Prüfe aktive  Projekte
        List<Project> allProjects = new ArrayList<>(projects);

        for (Project child : allProjects) {
            if (TextUtils.equals(parentProject.getId(), child.getParentProject())) {
                childProjects.add(child);
            }
        }

        return childProjects;
    }

    /**
     * Searches only active projects and, unlike getProjectById, does no empty-id check; every
     * project's id must be non-null.
     */
    public Project getActiveProjectById(String projektId) {
        for (Project project : projects) {
            if (project.getId().equals(projektId)) {
                return project;
            }
        }

        return null;
    }

    /**
     * A parent counts as present if it is in either list, so an active project whose parent is
     * archived is not treated as a root.
     */
    public boolean hasParentInList(Project project) {
        List<Project> allProjects = new ArrayList<>();

        allProjects.addAll(projects);
        allProjects.addAll(archivedProjects);

        for (Project aProject : allProjects) {
            if (TextUtils.equals(aProject.getId(), project.getParentProject())) {
                return true;
            }
        }
        return false;
    }

    // private

    private boolean updateSortSettings(SortOrder newSort, Query.Direction newDirection) {

        // Updates only the side chosen by newSort.isArchived(). Returns true when that side was
        // unset or its type or direction differs. For example, switching the active side from
        // ascending to descending with the same type returns true and stores the new direction.
        boolean currentSortChanged = false;

        if (newSort.isArchived()) {
            if (archivedSortType == null
                    || archivedSortDirection == null
                    || !archivedSortType.equals(newSort)
                    || !archivedSortDirection.equals(newDirection)
            ) {

                archivedSortType = newSort;
                archivedSortDirection = newDirection;
                currentSortChanged = true;
            }
        } else {
            if (sortType == null
                    || sortDirection == null
                    || !sortType.equals(newSort)
                    || !sortDirection.equals(newDirection)
            ) {

                sortType = newSort;
                sortDirection = newDirection;
                currentSortChanged = true;
            }
        }
        return currentSortChanged;
    }

    private boolean isDescendingSortOrder() {
        return sortDirection == Query.Direction.DESCENDING;
    }

    // Letzte Daten aus Kindobjekten nach oben schreiben
    private void propagateDatesFromChildren(Project parentProject, Map<String, Project> projectMap) {

        // Dates only move forward: starting from the folder's own values, any child with a later
        // date raises them. Example: a folder edited at 100 with children at 150 and 120 ends at
        // 150. Child ids missing from the map are skipped.
        long editedDate = parentProject.getLastEditedDate();
        long openedDate = parentProject.getLastOpenedDate();

        for (String childUid : parentProject.getProjects()) {

            Project childProject = projectMap.get(childUid);

            if (childProject != null) {
                if (childProject.getLastEditedDate() > editedDate) {
                    editedDate = childProject.getLastEditedDate();
                }
                if (childProject.getLastOpenedDate() > openedDate) {
                    openedDate = childProject.getLastOpenedDate();
                }
            }
        }

        parentProject.setLastEditedDate(editedDate);
        parentProject.setLastOpenedDate(openedDate);
    }

    private boolean isOffline() {

        // True when any registered listener reports offline. With no listeners it is false, so
        // writes then wait for repository callbacks.
        boolean offline = false;

        for (ProjectListListener listener : listeners) {
            if (listener.isUserOffline()) {
                offline = true;
                break;
            }
        }

        return offline;
    }

    // Informationen, wann genau alle Projekte geladen sind
    private Unit onProjectsLoaded(EntityLoadState dataLoadState) {
        if (dataLoadState instanceof EntityLoadState.Multiple) {
            // Unchecked cast: the entity list is taken as a list of Project.
            List<Project> observeProjectList = ((EntityLoadState.Multiple<Project>) dataLoadState).getEntityList();
            updateProjectList(observeProjectList, false);

            // Nach dem completed-Flag nur aktualisieren, wenn Archive auch geholt sind
            if (archivesLoaded) notifyListeners();

            // The trace is stopped on every Multiple state, and the count is taken after offline
            // filtering.
            PerformanceTraceManager.getInstance().putTraceAttribute("collection_projects_loaded", "projectCount", String.valueOf(projects.size()));
            PerformanceTraceManager.getInstance().putTraceMetric("collection_projects_loaded", "projectCount", projects.size());
            PerformanceTraceManager.getInstance().stopTrace("collection_projects_loaded");

        } else if (dataLoadState instanceof EntityLoadState.Idle) {
            // Idle empties the active list and notifies even before archives have loaded.
            projects.clear();
            notifyListeners();
        }
        return Unit.INSTANCE;
    }

    private Unit onArchivedProjectsLoaded(EntityLoadState dataLoadState) {
        if (dataLoadState instanceof EntityLoadState.Multiple) {
            // Both branches set archivesLoaded, which opens the gate for later active-list
            // notifications; it stays set until reset.
            archivesLoaded = true;
            List<Project> observeArchivesList = ((EntityLoadState.Multiple<Project>) dataLoadState).getEntityList();
            updateProjectList(observeArchivesList, true);

            notifyListeners();

            PerformanceTraceManager.getInstance().putTraceAttribute("collection_archives_loaded", "projectCount", String.valueOf(archivedProjects.size()));
            PerformanceTraceManager.getInstance().putTraceMetric("collection_archives_loaded", "projectCount", archivedProjects.size());
            PerformanceTraceManager.getInstance().stopTrace("collection_archives_loaded");

        } else if (dataLoadState instanceof EntityLoadState.Idle) {
            archivesLoaded = true;
            archivedProjects.clear();
            notifyListeners();
        }
        return Unit.INSTANCE;
    }

    private void addIfAbsent(List<Project> rootProjects, Project child) {

        // The duplicate check uses equals and is linear, so building a list this way is quadratic
        // in its size.
        if (!rootProjects.contains(child)) {
            rootProjects.add(child);
        }
    }

    private void propagateFolderDates(Map<String, Project> projectMap, Project p) {

        // Letzte Daten aus Kindobjekten nach oben schreiben
        propagateDatesFromChildren(p, projectMap);
    }

    private List<Project> collectRootProjects(List<Project> projectList, boolean archived) {
        // A project is a root if its parent id is empty or its parent is in neither list. In
        // archived mode, a child whose parent is present adds that parent instead. Example:
        // archived B whose parent A is active makes A a root of the archive view, and B's siblings
        // add A only once.
        List<Project> rootProjects = new ArrayList<>();

        // Erst mal alle Objekte, die keiner Unterklasse angehören

        for (Project project : projectList) {

            if (TextUtils.isEmpty(project.getParentProject())) {
                addIfAbsent(rootProjects, project);
            } else {
                if (!hasParentInList(project)) {
                    addIfAbsent(rootProjects, project);
                } else {
                    // Archivierte Vorgänge, deren Parent-Projekte noch nicht im Archiv sind
                    if (archived) {
                        addIfAbsent(rootProjects, getProjectById(project.getParentProject()));
                    }
                }
            }
        }

        return rootProjects;
    }

    private void updateProjectList(List<Project> observeProjectList, boolean isArchived) {
        // Clearing then refilling replaces the whole side with the snapshot. Filtering runs before
        // sorting, so dates propagate only between visible projects.
        if (isArchived) {
            archivedProjects.clear();
            copyVisibleProjects(observeProjectList, archivedProjects, true);

            sortProjects(archivedProjects);
        } else {
            projects.clear();
            copyVisibleProjects(observeProjectList, projects, false);

            sortProjects(projects);
        }
    }

    private void notifyListeners() {
        // The loop iterates the live list, so onListChanged must not add or remove listeners.
        for (ProjectListListener listener : listeners) {
            listener.onListChanged();
        }
    }

    // Projektlisten auf Online/Offline-User unterscheiden
    private void copyVisibleProjects(List<Project> observeProjectList, List<Project> projects, boolean isArchived) {
        for (Project p : observeProjectList) {

            // Projects are filtered only while offline. The active list drops projects whose
            // archived-member map contains the current user's uid; the archived list drops
            // projects whose member map contains it. The parameter shadows the projects field.
            if (isOffline() &&
                    (!isArchived || p.getMembersAlphabetical().containsKey(FirebaseAuth.getInstance().getUid())) &&
                    (isArchived || p.getMembersAlphabeticalArchived().containsKey(FirebaseAuth.getInstance().getUid()))
            ) {
                continue;
            }
            projects.add(p);
        }
    }

}
