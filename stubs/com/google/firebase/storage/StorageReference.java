// Stand-in for Firebase Storage (not served here): files kept in a folder on this machine. See README "Stand-ins".
package com.google.firebase.storage;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    @NonNull
    public StorageReference child(@NonNull String pathString) {
        StringBuilder p = new StringBuilder(path);
        for (String s : pathString.split("/")) {
            if (!s.isEmpty()) {
                if (p.length() > 0) {
                    p.append('/');
                }
                p.append(s);
            }
        }
        return new StorageReference(storage, p.toString());
    }

    @NonNull
    public String getPath() {
        return "/" + path;
    }

    @NonNull
    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @NonNull
    public FirebaseStorage getStorage() {
        return storage;
    }

    private File file() {
        return new File(storage.bucketDirectory(), path);
    }

    /** Copies the stored object into destinationFile. */
    @NonNull
    public FileDownloadTask getFile(@NonNull File destinationFile) {
        // The copy runs here, before the task is returned, so the caller always gets a task that
        // has already finished. The SDK downloads in the background instead.
        FileDownloadTask task = new FileDownloadTask();
        File source = file();
        if (!source.isFile()) {
            task.fail(new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location.", null));
            return task;
        }
        try {
            File parent = destinationFile.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            long size = copy(new FileInputStream(source), new FileOutputStream(destinationFile));
            task.succeed(new FileDownloadTask.TaskSnapshot(size, size));
        } catch (IOException e) {
            task.fail(new StorageException(StorageException.ERROR_UNKNOWN, "An unknown error occurred, please check the HTTP result code and inner exception for server response.", e));
        }
        return task;
    }

    /** Stores the content behind uri (a file or a content uri) as this object. */
    @NonNull
    public UploadTask putFile(@NonNull Uri uri) {
        // As in getFile, the bytes are written before the task is returned, rather than uploaded
        // in the background as the SDK does.
        UploadTask task = new UploadTask();
        try {
            InputStream in = "file".equals(uri.getScheme())
                    ? new FileInputStream(uri.getPath())
                    : context().getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            File target = file();
            target.getParentFile().mkdirs();
            long size = copy(in, new FileOutputStream(target));
            task.succeed(new UploadTask.TaskSnapshot(size, size));
        } catch (IOException | RuntimeException e) {
            task.fail(new StorageException(StorageException.ERROR_UNKNOWN, "An unknown error occurred, please check the HTTP result code and inner exception for server response.", e));
        }
        return task;
    }

    /** The stored file's own address on this machine. */
    @NonNull
    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        File f = file();
        if (f.isFile()) {
            // This is a file uri for the local copy, where the SDK gives an https download URL.
            source.setResult(Uri.fromFile(f));
        } else {
            source.setException(new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location.", null));
        }
        return source.getTask();
    }

    private static Context context() {
        if (!FirebaseApp.getApps(null).isEmpty()) {
            return FirebaseApp.getInstance().getApplicationContext();
        }
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application context to open content", e);
        }
    }

    private static long copy(InputStream in, OutputStream out) throws IOException {
        long total = 0;
        try (InputStream i = in; OutputStream o = out) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = i.read(buffer)) > 0) {
                o.write(buffer, 0, n);
                total += n;
            }
        }
        return total;
    }
}
