/*
 * Holds the state behind a project picker. It subscribes to the signed-in user's project list,
 * groups projects by parent folder, and publishes the list to show for the current folder path and
 * search query. Each new list from the subscription goes through onProjectsLoaded, which rebuilds
 * allProjects and folders and then calls updateProjectList. Navigation and search also end in
 * updateProjectList, which filters, sorts and sets currentProjectList. Sort type and order are
 * read from and written to preferences named after the user id. Nothing arrives until loadData has
 * been called, and disposeEntities releases both subscriptions.
 */
package io.ixvovel.mycrafty.ui.project.select;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.company.CompanySettingsRepository;
import app.firestore.Subscription;
import app.session.SessionStore;

import data.repository.FileRepository;
import data.repository.ProjectDataRepository;

import io.ixvovel.mycrafty.data.database.db.table.FileData;
import io.ixvovel.mycrafty.data.model.company.CompanySettings;
import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.data.model.project.ProjectContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

public class ProjectSelectViewModel extends ViewModel {

    /**
     * Stack of the folders entered, root first; the last element is the folder whose children are
     * shown, and an empty path means the root view.
     */
    private final MutableLiveData<LinkedList<Project>> folderPath = new MutableLiveData<>(new LinkedList<>());
    private final MediatorLiveData<List<Project>> currentProjectList = new MediatorLiveData<>();
    private final List<Project> allProjects = new ArrayList<>();
    /**
     * Children of each folder, keyed by parent project id and rebuilt from scratch on every
     * project list update.
     */
    private final Map<String, List<Project>> folders = new HashMap<>();
    /**
     * Last query passed to updateProjectList, reused when navigation rebuilds the list.
     */
    private String currentQuery = "";
    private Project selectedProject;
    private final MediatorLiveData<List<FileData>> sharingFiles = new MediatorLiveData<>();
    private final FileRepository fileRepository;
    private int currentMode = 0;
    private final SharedPreferences preferences;
    /**
     * Selects the comparator in sortProjects (0 to 4) and defaults to 4, the alphabetical
     * comparator, when nothing is stored.
     */
    private int sortType;
    /**
     * A value of 11 reverses the sorted list; the stored default is 10.
     */
    private int sortOrder;

    private final SessionStore session;
    private Subscription<CompanySettings> companySettingsEntity;
    private final CompanySettingsRepository companySettingsRepository;
    private Subscription<Project> projectEntity;

    private final ProjectDataRepository projectRepository;

    public ProjectSelectViewModel(Application application, SessionStore session, CompanySettingsRepository companySettingsRepository, ProjectDataRepository projectRepository) {
        this.session = session;
        this.projectRepository = projectRepository;
        this.companySettingsRepository = companySettingsRepository;
        fileRepository = app.files2.FileRepository.getRepository(application);
        // The file name includes the user id, so each user keeps their own sort settings.
        preferences = application.getSharedPreferences(
                "project_pref_" + session.getUserId(),
                Context.MODE_PRIVATE);
        sortType = preferences.getInt("project_sort_type", 4);
        sortOrder = preferences.getInt("project_sort_order", 10);
    }

    private List<Project> getProjectsInFolder(String folderId) {
        // For a folder with no children this returns a fresh list that is not in the map, so
        // callers must put it back to keep it.
        return folders.get(folderId) == null ? new ArrayList<>() : folders.get(folderId);
    }

    private LinkedList<Project> getCurrentPath() {
        // Falls back to an empty path so callers never get null; the fallback list is not stored
        // until a caller sets it on folderPath.
        return folderPath.getValue() != null ? folderPath.getValue() : new LinkedList<>();
    }

    private void loadCompanySettings() {
        // Subscribes at most once; without a company id no subscription is made and
        // getSettingsData keeps returning null.
        if (companySettingsEntity == null) {
            if (this.session.getCompanyId() != null) {
                companySettingsEntity = companySettingsRepository.getSettings(this.session.getCompanyId());
            }
        }
    }

    private void observeProjects() {
        // The null check keeps repeated loadData calls from adding a second source; without a user
        // id nothing is subscribed.
        if (projectEntity == null) {
            if (session.getUserId() != null) {
                projectEntity = projectRepository.subscribeToProjectList(session.getUserId(), false, null);
                // Every emission of the project list is routed through onProjectsLoaded rather
                // than straight into currentProjectList.
                currentProjectList.addSource(projectEntity.getEntityListLiveData(), this::onProjectsLoaded);
            }
        }
    }

    private static boolean isRootProject(Project project) {
        return TextUtils.isEmpty(project.getParentProject());
    }

    private boolean matchesQuery(Project project) {
        // Folders never match a search, so a search lists only non-folder projects, taken from
        // every level.
        return !project.isFolder() && matchesSearch(project, this.currentQuery);
    }

    private void onProjectsLoaded(List<Project> projects) {
        // Both collections are cleared first so that projects missing from the new list disappear.
        // For example, A with no parent and B and C under f1 give allProjects [A, B, C] and
        // folders {f1: [B, C]}.
        allProjects.clear();
        folders.clear();
        for (Project project : projects) {
            allProjects.add(project);
            if (!TextUtils.isEmpty(project.getParentProject())) {
                String parentId = project.getParentProject();
                List<Project> children = getProjectsInFolder(parentId);
                // A project already listed under the same parent, as judged by Project equals, is
                // not added twice.
                if (!children.contains(project)) {
                    children.add(project);
                }
                folders.put(parentId, children);
            }
        }
        // Reapplies the current path and query so the visible list reflects the new data.
        updateProjectList(this.currentQuery);
    }

    private boolean matchesSearch(Project project, String query) {
        // An empty query matches every project.
        if (TextUtils.isEmpty(query))
            return true;

        String searchLower = query.toLowerCase(Locale.ROOT);

        // Contact names are checked first, and any contact whose name contains the query makes the
        // project match.
        if (project.getContacts() != null) {
            for (ProjectContact contact : project.getContacts()) {
                if (!TextUtils.isEmpty(contact.getName())) {
                    if (contact.getName().toLowerCase(Locale.ROOT).contains(searchLower)) {
                        return true;
                    }
                }
            }
        }

        // Case-insensitive substring test on the name and on each non-null address, order-number
        // and billing field; for the query Ber and the city Berlin, ber is found in berlin and the
        // project matches.
        return (project.getName().toLowerCase(Locale.ROOT).contains(searchLower) ||
                (project.getCity() != null && project.getCity().toLowerCase(Locale.ROOT).contains(searchLower)) ||
                (project.getZipcode() != null && project.getZipcode().toLowerCase(Locale.ROOT).contains(searchLower)) ||
                (project.getStreet() != null && project.getStreet().toLowerCase(Locale.ROOT).contains(searchLower)) ||
                (project.getCountry() != null && project.getCountry().toLowerCase(Locale.ROOT).contains(searchLower)) ||
                (project.getOrderNumber() != null && project.getOrderNumber().toLowerCase(Locale.ROOT).contains(searchLower)) ||
                (project.getBillingName() != null && project.getBillingName().toLowerCase(Locale.ROOT).contains(searchLower)));
    }

    /**
     * Sorts the given list in place and returns it, so a folder's list inside folders keeps the
     * new order; a null list yields an empty immutable list.
     */
    private List<Project> sortProjects(List<Project> data) {
        if (data == null)
            return Collections.emptyList();

        // A sort type outside 0 to 4 leaves the list in its current order.
        switch (sortType) {
            case 4:
                Collections.sort(data, ProjectComparators.Companion.getAlphabeticalComparator());
                break;
            case 3:
                Collections.sort(data, ProjectComparators.Companion.getNumberComparator());
                break;
            case 2:
                Collections.sort(data, ProjectComparators.Companion.getEditedComparator());
                break;
            case 1:
                Collections.sort(data, ProjectComparators.Companion.getOpenedComparator());
                break;
            case 0:
                Collections.sort(data, ProjectComparators.Companion.getCreationComparator());
                break;

        }
        // Descending order comes from reversing the result of the comparator rather than from a
        // reversed comparator.
        if (isDescendingSortOrder()) {
            Collections.reverse(data);
        }
        return data;
    }

    public void navigateUp() {
        // Removing the last entry returns to the parent folder; at the root nothing changes.
        LinkedList<Project> newPath = getCurrentPath();
        if (!newPath.isEmpty()) {
            // the current folder is the last entry of the path
            newPath.removeLast();
            folderPath.setValue(newPath);
            updateProjectList(currentQuery);
        }
    }

    public void navigateInto(Project folder) {
        LinkedList<Project> newPath = getCurrentPath();
        // A folder already on the path is not added again, so the path holds no duplicates.
        if (!newPath.contains(folder)) {
            newPath.add(folder);
            folderPath.setValue(newPath);
            updateProjectList(currentQuery);
        }
    }

    public List<Project> getAllProjects() {
        return allProjects;
    }

    public LiveData<List<Project>> getCurrentProjectList() {
        return currentProjectList;
    }

    public String getCurrentQuery() {
        return currentQuery;
    }

    public LiveData<LinkedList<Project>> getFolderPath() {
        return folderPath;
    }

    public Map<String, List<Project>> getFolders() {
        return folders;
    }

    public List<String> getProjectIds() {
        // Ids follow allProjects, which keeps the order of the last loaded list.
        return allProjects.stream().map(Project::getId).collect(Collectors.toList());
    }

    public Project getSelectedProject() {
        return selectedProject;
    }

    @Nullable
    LiveData<CompanySettings> getSettingsData() {
        // Null until loadData has run while a company id is set.
        return companySettingsEntity != null ? companySettingsEntity.getEntityLiveData() : null;
    }

    public LiveData<List<FileData>> getSharingFiles() {
        return sharingFiles;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getSortType() {
        return sortType;
    }

    public boolean isDescendingSortOrder() {
        // Only 11 counts as descending; any other value, including the default 10, keeps the
        // comparator's order.
        return this.sortOrder == 11;
    }

    /**
     * Each subscription is made at most once, so repeated calls add no duplicate sources.
     */
    public void loadData() {
        observeProjects();
        loadCompanySettings();
    }

    public void loadSharingFiles(ArrayList<String> fileIds) {
        // Passes every emission of the file query straight into sharingFiles.
        sharingFiles.addSource(fileRepository.observeFilesByIds(fileIds.toArray(new String[0])), sharingFiles::setValue);
    }

    @Override
    protected void onCleared() {
        disposeEntities();
        super.onCleared();
    }

    /**
     * Picks the visible list. At the root with no query it shows only top-level projects. At the
     * root with a query it shows every matching non-folder project at any depth. Inside a folder
     * it shows that folder's children, and the query is not applied.
     */
    public void updateProjectList(String query) {
        this.currentQuery = query;
        List<Project> filteredList = null;
        LinkedList<Project> currentPath = getCurrentPath();

        if (currentPath.isEmpty()) {
            if (currentQuery.isEmpty()) {
                filteredList = allProjects.stream()
                        .filter(ProjectSelectViewModel::isRootProject)
                        .collect(Collectors.toList());
            } else {
                filteredList = allProjects.stream()
                        .filter(this::matchesQuery)
                        .collect(Collectors.toList());
            }
        } else {
            Project currentFolder = currentPath.get(currentPath.size() - 1);
            if (currentFolder != null) {
                // Stores an empty list for a folder without children so the lookup below never
                // yields null.
                if (!folders.containsKey(currentFolder.getId()) || folders.get(currentFolder.getId()) == null) {
                    folders.put(currentFolder.getId(), new ArrayList<>());
                }
                filteredList = folders.get(currentFolder.getId());
            }
        }
        if (filteredList != null) {
            // filteredList stays null only when the last path entry is null, and in that case the
            // previous list remains shown.
            currentProjectList.setValue(sortProjects(filteredList));
        }
    }

    public void disposeEntities() {
        if (companySettingsEntity != null) {
            companySettingsEntity.release();
        }
        if (projectEntity != null) {
            projectEntity.release();
        }
    }

    public void setSelectedProjectFolder(String folderId) {
        if (selectedProject != null && folderId != null) {
            // Nothing happens unless setSelectedProject was called with a project and a folder id
            // is given.
            projectRepository.renameProject(selectedProject, folderId);
        }
    }

    void setCurrentMode(int mode) {
        if (this.currentMode != mode) {
            this.currentMode = mode;
        }
    }

    public void setSelectedProject(Project project) {
        this.selectedProject = project;
    }

    public void setSortOrder(int sortOrder) {
        // The visible list is not re-sorted here; the new order takes effect on the next
        // updateProjectList.
        this.sortOrder = sortOrder;
        // apply writes in the background, and the field above is already updated, so the next sort
        // uses the new order at once.
        preferences.edit().putInt("project_sort_order", sortOrder).apply();
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
        preferences.edit().putInt("project_sort_type", sortType).apply();
    }
}
