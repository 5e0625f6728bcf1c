package project;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.ixvovel.mycrafty.data.database.db.table.FileData;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import data.repository.FileRepository;

/**
 * Holds file selection and pending action state. LiveData setValue calls must run on the main
 * thread.
 */
public class FileActionViewModel extends ViewModel {
    protected final FileRepository repository;

    /**
     * Only stored and returned here.
     */
    private Pair<Integer, String> actionAfterLoad;

    private final MutableLiveData<Pair<String, Integer>> clickedFilePair = new MutableLiveData<>();
    private final MutableLiveData<String> selectedFileId = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<String>> selectedFileIdList = new MutableLiveData<>();

    private final MutableLiveData<Integer> selectedAction = new MutableLiveData<>();

    private String pdfFileId;
    private String templateFileId;

    public FileActionViewModel(@NonNull Application application) {
        repository = app.files2.FileRepository.getRepository(application);
    }

    /**
     * Compares counts only. Two selected ids and two files count as all selected even if the ids
     * differ, and an empty list with no selection gives true.
     */
    public boolean isAllSelected(final List<FileData> files) {
        return files != null && getSelectedFilesListSize() == files.size();
    }

    /**
     * Deletes all selected files that can't be found in the list of files provided from the current selection.
     * @param files list of files to confirm selection on, to not display files as selected that aren't displayed
     */
    public void retainSelected(@Nullable final List<FileData> files) {
        // Does nothing when no list is given or nothing is selected.
        if (files == null || selectedFileIdList.getValue() == null) return;
        final List<String> fileFilter = files.stream().map(FileData::getId).collect(Collectors.toList());
        // Keeps order and drops ids not shown. Selected [a, b, c] with files [b, c, d] gives [b,
        // c].
        selectedFileIdList.setValue((ArrayList<String>) selectedFileIdList.getValue().stream().filter(fileFilter::contains).collect(Collectors.toList()));
    }

    /**
     * Select all files from the list passed as arguments. Unselects all when all are already selected
     * @param files the files to select, can be null if no files should be selected
     */
    public void selectAll(final List<FileData> files) {
        final ArrayList<String> ids = new ArrayList<>();
        // Toggles: when everything is already selected, or files is null, the selection becomes an
        // empty list, not null.
        if (files != null && !isAllSelected(files)) {
            for (final FileData fileData : files) ids.add(fileData.getId());
        }
        selectedFileIdList.setValue(ids);
    }

    /**
     * Mark this file as selected, or unselect if already selected
     * @param id of the selected file, used for comparison with other files
     */
    public void toggleSelection(final String id) {
        // Changes the current list in place, then calls setValue so observers are notified; they
        // receive the same instance.
        ArrayList<String> ids = selectedFileIdList.getValue();
        if (ids == null) ids = new ArrayList<>();

        // id is a String, so remove(Object) removes its first occurrence.
        if (ids.contains(id)) ids.remove(id);
        else ids.add(id);
        selectedFileIdList.setValue(ids);
    }

    /**
     * Reset the selection state
     */
    public void clearSelection() {
        selectedAction.setValue(null);
        selectedFileId.setValue(null);
        // Sets null rather than an empty list; getSelectedFilesListSize treats null as 0.
        selectedFileIdList.setValue(null);
        pdfFileId = null;
        templateFileId = null;
    }

    public Pair<Integer, String> getActionAfterLoad() {
        return actionAfterLoad;
    }

    public MutableLiveData<Pair<String, Integer>> getClickedFilePair() {
        return clickedFilePair;
    }

    public String getPdfFileId() {
        return pdfFileId;
    }

    public MutableLiveData<Integer> getSelectedAction() {
        return selectedAction;
    }

    public MutableLiveData<String> getSelectedFileId() {
        return selectedFileId;
    }

    public MutableLiveData<ArrayList<String>> getSelectedFileIdList() {
        return selectedFileIdList;
    }

    public int getSelectedFilesListSize() {
        return selectedFileIdList.getValue() != null ? selectedFileIdList.getValue()
                .size() : 0;
    }

    public String getTemplateFileId() {
        return templateFileId;
    }

    public void setActionAfterLoad(final Pair<Integer, String> actionAfterLoad) {
        this.actionAfterLoad = actionAfterLoad;
    }

    public void setClickedFilePair(final Pair<String, Integer> clickedFileId) {
        this.clickedFilePair.setValue(clickedFileId);
    }

    public void setPdfFileId(final String pdfFileId) {
        this.pdfFileId = pdfFileId;
    }

    public void setSelectedAction(final Integer selectedAction) {
        this.selectedAction.setValue(selectedAction);
    }

    public void setSelectedFileId(final String selectedFileId) {
        this.selectedFileId.setValue(selectedFileId);
    }

    public void setSelectedFileIdList(final ArrayList<String> selectedFileIdList) {
        this.selectedFileIdList.setValue(selectedFileIdList);
    }

    public void setTemplateFileId(final String templateFileId) {
        this.templateFileId = templateFileId;
    }
}
