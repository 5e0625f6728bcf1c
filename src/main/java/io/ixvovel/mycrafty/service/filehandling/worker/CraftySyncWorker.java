package io.ixvovel.mycrafty.service.filehandling.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.files.CoroutineOwner;
import app.files.TaskUtility;

import data.repository.FileRepository;

import com.google.android.gms.tasks.Task;

/**
 * Provides the shared file repository and a blocking way to wait for Task results. doWork runs on
 * a background thread, so blocking there is allowed.
 */
public abstract class CraftySyncWorker extends Worker implements CoroutineOwner {

    protected final FileRepository repository;

    protected CraftySyncWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        repository = app.files2.FileRepository.getRepository(getApplicationContext());
    }

    /**
     * Waits through TaskUtility.awaitResult, with this worker as the CoroutineOwner.
     */
    public Object runSuspend(Task task) {
        return TaskUtility.awaitResult(this, task);
    }

}
