/*
 * Holds the project picked on a selection screen as observable LiveData.
 */
package io.ixvovel.mycrafty.ui.project.select;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.ixvovel.mycrafty.data.model.project.Project;

public class SelectedProjectViewModel extends ViewModel {

    private final MutableLiveData<Project> selectedProject = new MutableLiveData<>();

    public MutableLiveData<Project> getSelectedProject() {
        return selectedProject;
    }

    public void setSelectedProject(final Project selectedProject) {
        // Skips setValue when the new project has the same id as the current one, so observers are
        // not notified twice; a null value on either side is always set.
        if(this.selectedProject.getValue()==null || selectedProject==null || !TextUtils.equals(selectedProject.getId(), this.selectedProject.getValue().getId())) {
            this.selectedProject.setValue(selectedProject);
        }
    }
}
