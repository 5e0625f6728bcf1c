/*
 * Holds the state of a browsable file list: the current files, per-folder counts for the project
 * context and for the company folder, and a stack of entered folders. loadFileSource fixes the
 * root context. loadFiles swaps the repository query feeding the files MediatorLiveData, and its
 * results pass through publishFiles for role filtering. navigateInto, navigateUp and resetToRoot
 * move through folderStack and reload through loadFiles. Sort key, order and item layout come from
 * a per-user preference file, and changes there or in the user preference file re-run the matching
 * load through listeners that onCleared unregisters.
 */
package io.ixvovel.mycrafty.ui.project.files.list_fragment;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.filehandling.FileViewModel;

import app.session.SessionStore;

import com.google.firebase.auth.FirebaseAuth;

import io.ixvovel.mycrafty.data.database.db.table.FileData;

import labels.LabelCount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import kotlinx.coroutines.CoroutineDispatcher;

public class FileListViewModel extends FileViewModel {

    protected final MediatorLiveData<List<FileData>> files = new MediatorLiveData<>();
    protected final MediatorLiveData<List<LabelCount>> folderCountList = new MediatorLiveData<>();
    protected final MediatorLiveData<List<LabelCount>> companyFolderCountList = new MediatorLiveData<>();
    /**
     * Entered folders from outermost to innermost; the last entry is the current folder, and an
     * empty list means the root.
     */
    protected final MutableLiveData<List<FileData>> folderStack = new MutableLiveData<>(new ArrayList<>());
    private final SessionStore session;
    private final SharedPreferences projectPrefs;
    private final SharedPreferences userPrefs;
    /**
     * Read once at construction, defaulting to true when the key is absent.
     */
    private final boolean companyTemplatesEnabled;
    protected String sortBy;
    protected String sortOrder;
    /**
     * The context first passed to loadFileSource; resetToRoot always reloads from it, while
     * contextId follows navigation.
     */
    protected String rootContextId;
    protected String contextId;
    protected String folderId;
    protected String fileContext;
    protected int itemLayout;
    /**
     * Each source is kept so it can be removed before a replacement is added; otherwise the old
     * and new queries would both keep feeding the same MediatorLiveData.
     */
    protected LiveData<List<FileData>> fileSource;
    protected LiveData<List<LabelCount>> folderCountSource;
    protected LiveData<List<LabelCount>> companyFolderCountSource;
    private String contactRole;
    /**
     * Kept in fields so they stay referenced while registered and can be unregistered in
     * onCleared.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener userPrefsListener;
    private SharedPreferences.OnSharedPreferenceChangeListener projectPrefsListener;

    public FileListViewModel(Application application, SessionStore session, CoroutineDispatcher dispatcher) {
        super(application, session, dispatcher);

        this.session = session;
        SharedPreferences configPrefs = application.getSharedPreferences("profileLimits", Context.MODE_PRIVATE);
        companyTemplatesEnabled = configPrefs.getBoolean("companyTemplates", true);
        // The file name includes the current Firebase user id, so each signed-in user has separate
        // layout and sort settings.
        projectPrefs = application.getSharedPreferences("project_pref_" + FirebaseAuth.getInstance().getUid(), Context.MODE_PRIVATE);
        userPrefs = application.getSharedPreferences("user_pref", Context.MODE_PRIVATE);
        // Starts with an empty list rather than null, so lookups before the first query find
        // nothing instead of skipping on null.
        files.setValue(Collections.emptyList());

        // At construction contextId and fileContext are still null, so loadSortPreferences only
        // stores the sort values and does not load anything yet.
        observeCompanyFolders();
        loadSortPreferences();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (userPrefsListener != null) {
            userPrefs.unregisterOnSharedPreferenceChangeListener(userPrefsListener);
            userPrefsListener = null;
        }
        if (projectPrefsListener != null) {
            projectPrefs.unregisterOnSharedPreferenceChangeListener(projectPrefsListener);
            projectPrefsListener = null;
        }
    }

    @Override
    public void loadFileSource(String contextId, String fileContext) {
        // Does nothing when either superclass source for project or task files already exists, so
        // the root and the count source are set up only while both are null.
        if (getProjectFilesSource() == null && getTaskFilesSource() == null) {
            this.contextId = contextId;
            this.fileContext = fileContext;
            this.rootContextId = contextId;

            resetToRoot();
            if (folderCountSource != null) {
                folderCountList.removeSource(folderCountSource);
            }
            // The folder count source is replaced, not added to, so only the counts for the new
            // context reach folderCountList.
            folderCountSource = getFileRepository().observeFileAttachments(contextId, fileContext);
            folderCountList.addSource(folderCountSource, folderCountList::setValue);

            super.loadFileSource(contextId, fileContext);
        }
    }

    public FileData createFolder(String folderName) {
        // A folder object is built only at the root (empty stack), with company templates enabled
        // and a company id present; the company id goes first and the context is "companyFiles".
        // Otherwise the result is null.
        if (companyTemplatesEnabled && session.getCompanyId() != null && getCurrentFolder() == null) {
            return FileData.Companion.createUploaded(session.getCompanyId(), "companyFiles", contextId, null, folderName, null, "FOLDER", 100.0);
        } else {
            return null;
        }
    }

    /**
     * Searches the published list, which for non-owners is already role-filtered, so hidden files
     * are never found; no match gives null.
     */
    public FileData findFileById(String id) {
        if (files.getValue() != null) {
            return files.getValue().stream().filter(i -> hasId(id, i)).findFirst().orElse(null);
        } else {
            return null;
        }
    }

    /**
     * Returns null, not an empty list, when no files are published or ids is null; ids with no
     * matching file are skipped.
     */
    public List<FileData> findFilesByIds(List<String> ids) {
        if (files.getValue() != null && ids != null) {
            return files.getValue().stream().filter(f -> isIdIn(ids, f)).collect(Collectors.toList());
        } else {
            return null;
        }
    }

    /**
     * Checks run in order. Exactly one selected file of type "IMAGE" gives 4. Otherwise, if any
     * selected item is a folder, the result is 5 for a single folder when the feature flag is set
     * and canManageTopLevelFolder allows the role, else 3. Anything else, including no match,
     * gives 2. For example, one folder plus one file gives 3.
     */
    public int getSelectionType(List<String> selectedIds, boolean hasFileAccessFeature) {
        List<FileData> selectedFiles = findFilesByIds(selectedIds);
        if (selectedFiles != null && selectedFiles.size() == 1 && (selectedFiles.get(0)).getType().equals("IMAGE")) {
            return 4;
        } else {
            return selectedFiles != null && selectedFiles.stream().anyMatch(FileData::isFolder) ? selectedFiles.size() == 1 && hasFileAccessFeature && (selectedFiles.get(0)).canManageTopLevelFolder(contactRole) ? 5 : 3 : 2;
        }
    }

    public void loadFiles(String contextId, String fileContext, String folderId) {
        this.contextId = contextId;
        this.folderId = folderId;
        this.fileContext = fileContext;
        if (fileSource != null) {
            files.removeSource(fileSource);
        }
        // When the folder is the company folder itself, the query runs with a null context, while
        // the field keeps the caller's contextId for later reloads.
        if (TextUtils.equals(folderId, session.getCompanyId())) {
            contextId = null;
        }

        // Sort key and order are captured at call time; a later preference change reloads through
        // loadSortPreferences.
        fileSource = getFileRepository().observeFilesOrdered(contextId, folderId, fileContext, sortBy, sortOrder);
        files.addSource(fileSource, this::publishFiles);
    }

    public void navigateUp() {
        List<FileData> currentFolders = folderStack.getValue();
        // An empty or null stack leaves everything as it is.
        if (currentFolders != null && !currentFolders.isEmpty()) {
            // With one entry, resetToRoot publishes a fresh empty stack and reloads the root.
            if (currentFolders.size() == 1) {
                resetToRoot();
                currentFolders.remove(currentFolders.size() - 1);
            } else {
                // With more entries, the top is dropped and the new top is reloaded with
                // isNewFolder false so it is not pushed twice; for example [A, B] becomes [A] and
                // loads A.
                currentFolders.remove(currentFolders.size() - 1);
                navigateInto(currentFolders.get(currentFolders.size() - 1), false);
            }

        }
    }

    public void navigateInto(FileData folder, boolean isNewFolder) {
        // False is used when returning to a folder already on the stack; either way the folder's
        // own context and id drive the query.
        if (isNewFolder) {
            pushFolder(folder);
        }

        loadFiles(folder.getContextID(), folder.getFileContext(), folder.getId());
    }

    public void resetToRoot() {
        folderStack.setValue(new ArrayList<>());
        // The stack is always cleared, but the reload is skipped until loadFileSource has set a
        // root context and file context; "companyFiles" maps to "files" so the root always shows
        // the regular context.
        if (!TextUtils.isEmpty(rootContextId) && !TextUtils.isEmpty(fileContext)) {
            loadFiles(rootContextId, "companyFiles".equals(fileContext) ? "files" : fileContext, null);
        }
    }

    /**
     * Returns true only when the flag is unset, files are published and every item with a folder
     * id shares the first item's creation timestamp.
     */
    public boolean migrateCompanyTemplates() {
        if (userPrefs.getBoolean("hasUpdatedCompanyTemplatesFolder", false)) {
            return false;
        }

        List<FileData> currentFiles = files.getValue();
        if (currentFiles != null && !currentFiles.isEmpty()) {
            boolean shouldCleanup = allFoldersCreatedTogether(currentFiles);

            // A false result on a non-empty list sets the flag so later calls return false at
            // once; a true result or an empty list leaves it unset, so the check runs again.
            if (!shouldCleanup) {
                userPrefs.edit().putBoolean("hasUpdatedCompanyTemplatesFolder", true).apply();
            }

            return shouldCleanup;
        } else {
            return false;
        }
    }

    public LiveData<List<LabelCount>> getCompanyFolderCountList() {
        return companyFolderCountList;
    }

    public String getContactRole() {
        // A missing role falls back to "EXTERNAL", which publishFiles treats like any other
        // non-owner role.
        if (contactRole == null) {
            return "EXTERNAL";
        } else {
            return contactRole;
        }
    }

    public FileData getCurrentFolder() {
        List<FileData> folderHierarchy = folderStack.getValue();
        return folderHierarchy != null && !folderHierarchy.isEmpty() ? folderHierarchy.get(folderHierarchy.size() - 1) : null;
    }

    public LiveData<List<FileData>> getFiles() {
        return files;
    }

    public LiveData<List<LabelCount>> getFolderCountList() {
        return folderCountList;
    }

    /**
     * Derived from the stack, so it can differ from the folderId field, which tracks the last
     * loadFiles call.
     */
    public String getFolderId() {
        List<FileData> folderHierarchy = folderStack.getValue();
        return folderHierarchy != null && !folderHierarchy.isEmpty() ? (folderHierarchy.get(folderHierarchy.size() - 1)).getId() : null;
    }

    public int getItemLayout() {
        return itemLayout;
    }

    public String getSortBy() {
        return sortBy;
    }

    public String getUsersCompanyID() {
        return session.getCompanyId();
    }

    public boolean isCompanyFolder() {
        List<FileData> folderHierarchy = folderStack.getValue();
        return folderHierarchy != null && !folderHierarchy.isEmpty() && (folderHierarchy.get(folderHierarchy.size() - 1)).isCompanyContext();
    }

    public void setContactRole(String contactRole) {
        this.contactRole = contactRole;
    }

    public void setItemLayout(int layout) {
        itemLayout = layout;
        // Saving fires projectPrefsListener, but loadSortPreferences then finds the layout
        // unchanged and reloads only if the sort values differ.
        projectPrefs.edit().putInt("project_file_item_layout", itemLayout).apply();
    }

    private boolean allFoldersCreatedTogether(List<FileData> filesList) {
        FileData firstItem = filesList.get(0);
        List<FileData> folders = filesList.stream().filter(FileListViewModel::hasFolderId).collect(Collectors.toList());
        // The first item is the reference even if it has no folder id; a list with no folder-id
        // items returns false.
        return !folders.isEmpty() && folders.stream().allMatch((it) -> sameCreationTime(firstItem, it));
    }

    private static boolean hasId(String id, FileData it) {
        return it.getId().equals(id);
    }

    private static boolean isIdIn(List<String> ids, FileData it) {
        return ids.contains(it.getId());
    }

    private static boolean hasFolderId(FileData element) {
        return element.getFolderID() != null;
    }

    private static boolean sameCreationTime(FileData folder1, FileData folder2) {
        // Objects.equals makes two null timestamps count as the same time.
        return Objects.equals(folder2.getCreationTimestamp(), folder1.getCreationTimestamp());
    }

    private void loadSortPreferences() {
        // Defaults: layout 0, order "ASC", sort key "name".
        int layout = projectPrefs.getInt("project_file_item_layout", 0);
        String order = projectPrefs.getString("project_file_sort_order", "ASC");
        String sort = projectPrefs.getString("project_file_sort_type", "name");
        // Registered once; later calls from the listener reuse the existing registration.
        if (projectPrefsListener == null) {
            projectPrefsListener = (prefs, key) -> onProjectPrefChanged(prefs, key);
            projectPrefs.registerOnSharedPreferenceChangeListener(projectPrefsListener);
        }

        // Reloads only when a value actually changed and a context is loaded, so the listener
        // firing for unrelated keys does not requery.
        if (itemLayout != layout || !TextUtils.equals(sortOrder, order) || !TextUtils.equals(sortBy, sort)) {
            itemLayout = layout;
            sortOrder = order;
            sortBy = sort;
            if (!TextUtils.isEmpty(contextId) && !TextUtils.isEmpty(fileContext)) {
                loadFiles(contextId, fileContext, folderId);
            }

        }
    }

    /**
     * Also runs on every user preference change, rereading the company id from the session and
     * replacing the company count source.
     */
    private void observeCompanyFolders() {
        if (userPrefsListener == null) {
            userPrefsListener = (prefs, key) -> onUserPrefChanged(prefs, key);
            userPrefs.registerOnSharedPreferenceChangeListener(userPrefsListener);
        }

        if (companyFolderCountSource != null) {
            companyFolderCountList.removeSource(companyFolderCountSource);
        }

        companyFolderCountSource = getFileRepository().observeFileAttachments(session.getCompanyId(), "companyFiles");
        companyFolderCountList.addSource(companyFolderCountSource, companyFolderCountList::setValue);
    }

    /**
     * Runs for any key in the project preference file.
     */
    private void onProjectPrefChanged(SharedPreferences prefs, String key) {
        loadSortPreferences();
    }

    /**
     * Runs for any key in the user preference file, including the migration flag written by
     * migrateCompanyTemplates.
     */
    private void onUserPrefChanged(SharedPreferences prefs, String key) {
        observeCompanyFolders();
    }

    /**
     * A null list is published as null; owners get the list unchanged, and every other role keeps
     * only items for which canAccessTopLevelFolder allows that role.
     */
    protected void publishFiles(List<FileData> fileList) {
        List<FileData> visibleFiles;
        // Only owners see every top-level folder; other roles get the ones they may access
        if (fileList != null && !getContactRole().equals("OWNER")) {
            List<FileData> filteredFiles = new ArrayList<>();
            for (FileData fd : fileList) {
                if (fd.canAccessTopLevelFolder(getContactRole())) {
                    filteredFiles.add(fd);
                }
            }
            visibleFiles = filteredFiles;
        } else {
            visibleFiles = fileList;
        }

        files.setValue(visibleFiles);
    }

    protected void pushFolder(FileData folder) {
        List<FileData> currentFolders = folderStack.getValue();
        if (currentFolders == null) {
            currentFolders = new ArrayList<>();
        }

        currentFolders.add(folder);
        // The list is changed in place, so it is set again to notify folderStack observers.
        folderStack.setValue(currentFolders);
    }
}
