/*
 * Exposes one offline project as LiveData and writes its downloaded flag, passing both calls
 * straight through to the injected OfflineProjectStore.
 */
package app.filehandling;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.offline.OfflineProjectStore;

import io.ixvovel.mycrafty.data.model.project.OfflineProject;

public class ProjectViewModel extends ViewModel {
    private final OfflineProjectStore projectRepository;

    public ProjectViewModel(final OfflineProjectStore projectRepository) {
        this.projectRepository = projectRepository;
    }

    @NonNull
    public LiveData<OfflineProject> getProject(@NonNull String id) {
        return projectRepository.observeProject(id);
    }

    /**
     * The flag is handed to addOfflineProject unchanged, so both true and false go through the
     * same store call.
     */
    public void updateProjectFlag(@NonNull String projectId, boolean isProjectDownloaded) {
        projectRepository.addOfflineProject(projectId, isProjectDownloaded);
    }
}
