/*
 * Holds the work type list for the selection screen together with pending, unsaved edits.
 * setWorkTypes takes the full list, addWorkType and deleteWorkType record pending changes, and
 * each call rebuilds the filtered LiveData that the fragment observes. The edit-mode flag and the
 * pending lists persist until clearEdits.
 */
package worktype;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.ixvovel.mycrafty.data.model.company.WorkType;

import java.util.ArrayList;
import java.util.List;

public class WorkTypeViewModel extends ViewModel {

    /**
     * Starts as an empty list, so observers never receive null from it.
     */
    private final MutableLiveData<List<WorkType>> filteredWorkTypes = new MutableLiveData<>(new ArrayList<>());
    private boolean editMode = false;
    private final List<WorkType> newWorkTypes = new ArrayList<>();
    private final List<WorkType> deletedWorkTypes = new ArrayList<>();
    private List<WorkType> allWorkTypes = new ArrayList<>();

    public void addWorkType(String name) {
        // Inserting at index 0 puts the newest addition first.
        newWorkTypes.add(0, WorkType.Companion.createWorkType(name));
        refreshFilteredWorkTypes();
    }

    public void clearEdits() {
        deletedWorkTypes.clear();
        newWorkTypes.clear();
        refreshFilteredWorkTypes();
    }

    public void deleteWorkType(WorkType workType) {
        deletedWorkTypes.add(workType);
        refreshFilteredWorkTypes();
    }

    public void setWorkTypes(List<WorkType> workTypes) {
        allWorkTypes = workTypes;
        refreshFilteredWorkTypes();
    }

    // Non-deleted work types, with pending new ones first and pending deletions removed
    protected void refreshFilteredWorkTypes() {
        List<WorkType> refreshedList = new ArrayList<>();

        // With a null full list, only the pending additions are shown.
        if (allWorkTypes != null) {
            for (WorkType workType : allWorkTypes) {
                if (!workType.getDeleted()) {
                    refreshedList.add(workType);
                }
            }
        }

        refreshedList.addAll(0, newWorkTypes);
        // removeAll matches with equals, so a deletion removes new and existing entries alike. For
        // example, all [A, B(deleted), C], new [N] and deleted [C] give [N, A].
        refreshedList.removeAll(deletedWorkTypes);

        // setValue must run on the main thread.
        filteredWorkTypes.setValue(refreshedList);
    }

    public List<WorkType> getDeletedWorkTypes() {
        return deletedWorkTypes;
    }

    public MutableLiveData<List<WorkType>> getFilteredWorkTypes() {
        return filteredWorkTypes;
    }

    public List<WorkType> getNewWorkTypes() {
        return newWorkTypes;
    }

    public boolean isWorkTypeEditMode() {
        return editMode;
    }

    public void setIsWorkTypeEditMode(boolean isWorkTypeEditMode) {
        this.editMode = isWorkTypeEditMode;
    }
}
