/*
 * Declares storage for OfflineProject records: observe one by project id, read all of them, insert
 * one and delete one.
 */
package app.messages;

import androidx.lifecycle.LiveData;

import io.ixvovel.mycrafty.data.model.project.OfflineProject;

import java.util.List;

public interface OfflineProjectDao {
    LiveData<OfflineProject> observeProject(String projectId);

    List<OfflineProject> getAll();

    void insertProject(OfflineProject offlineProject);

    void deleteProject(OfflineProject offlineProject);
}
