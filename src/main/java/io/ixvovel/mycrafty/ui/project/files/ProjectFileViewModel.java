/*
 * Holds one observed file record and lets the UI change its access flags. loadFile must run first:
 * it sets the repository's LiveData for an id, which getFileData returns and which is null before
 * any load. switchAccessLevel works on the latest value of that LiveData and reports back through
 * a ResultCallback.
 */
package io.ixvovel.mycrafty.ui.project.files;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import io.ixvovel.mycrafty.data.database.db.table.FileData;
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState;

import app.files.ResultCallback;

import data.repository.FileRepository;


import kotlin.Unit;

public class ProjectFileViewModel extends ViewModel {

    protected final FileRepository repository;
    private LiveData<FileData> fileData;

    public ProjectFileViewModel(Application application) {
        // The repository comes from a static getRepository lookup keyed by the Application, not
        // from an injected instance.
        repository = app.files2.FileRepository.getRepository(application);
    }

    public void loadFile(String id) {
        // Each call replaces the field, so observers of an earlier getFileData result keep
        // watching the old id.
        fileData = repository.observeFile(id);
    }

    public void switchAccessLevel(boolean readAccess, boolean writeAccess, boolean shareAccess, ResultCallback<Boolean> callback) {
        // No load yet, or a LiveData that has not emitted, gives null here and ends in
        // onResult(false).
        FileData file = fileData != null ? fileData.getValue() : null;
        if (file != null) {
            // Uploads only when switchAccessLevelIfChanged reports a change; unchanged flags skip
            // the upload and also end in onResult(false).
            if (file.switchAccessLevelIfChanged(readAccess, writeAccess, shareAccess)) {
                repository.uploadFile(file, state -> handleLoadState(callback, state));
                return;
            }
        }
        callback.onResult(false);
    }

    /**
     * Only Failed and Idle states call the callback; other states return without calling it.
     * Returns Unit because the upload listener is a Kotlin function type.
     */
    private static Unit handleLoadState(ResultCallback<Boolean> callback, EntityLoadState state) {
        if (state instanceof EntityLoadState.Failed) {
            callback.onResult(true);
        } else if (state instanceof EntityLoadState.Idle) {
            callback.onResult(false);
        }

        return Unit.INSTANCE;
    }

    public LiveData<FileData> getFileData() {
        return fileData;
    }
}
