/*
 * Gives the UI a live, ordered list of the files stored under one entity of one project. The
 * repository is fetched once in the constructor, and each loadFiles call picks a sort column and
 * returns the repository's observable query.
 */
package app.filehandling;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;


import data.repository.FileRepository;

import io.ixvovel.mycrafty.data.database.db.table.FileData;

import java.util.List;

public class FileListViewModel extends AndroidViewModel {
    private final FileRepository repository;

    public FileListViewModel(@NonNull Application application) {
        super(application);
        repository = app.files2.FileRepository.getRepository(application);
    }

    /**
     * Observes the files of the given entity; chat files are ordered by id, all others by name.
     */
    public LiveData<List<FileData>> loadFiles(final String projectId, final String entityId, final String entityType) {
        // Name order is the default. Only the exact value "chatFiles" switches to id order, and a
        // null entityType throws NullPointerException here.
        String orderColumn = "name";
        if (entityType.equals("chatFiles")) {
            orderColumn = "id";
        }

        return repository.observeFolderFiles(projectId, entityId, entityType, orderColumn);
    }
}
