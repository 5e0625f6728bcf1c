// Stand-in for Firebase Storage (not served here): files kept in a folder on this machine. See README "Stand-ins".
package com.google.firebase.storage;

import androidx.annotation.NonNull;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Each bucket is a folder under the directory named by the system property
 * "firebase.storage.dir" (default: java.io.tmpdir/firebase-storage); objects are files at their
 * path inside it.
 */
public class FirebaseStorage {
    static final String DEFAULT_BUCKET = "default";
    private static final Map<String, FirebaseStorage> instances = new HashMap<>();

    private final String bucket;

    private FirebaseStorage(String bucket) {
        this.bucket = bucket;
    }

    @NonNull
    public static FirebaseStorage getInstance() {
        return getInstance("gs://" + DEFAULT_BUCKET);
    }

    /** url is the bucket, e.g. "gs://my-bucket". */
    @NonNull
    public static synchronized FirebaseStorage getInstance(@NonNull String url) {
        String name = url.startsWith("gs://") ? url.substring(5) : url;
        while (name.endsWith("/")) {
            name = name.substring(0, name.length() - 1);
        }
        FirebaseStorage storage = instances.get(name);
        if (storage == null) {
            storage = new FirebaseStorage(name);
            instances.put(name, storage);
        }
        return storage;
    }

    @NonNull
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    File bucketDirectory() {
        String root = System.getProperty("firebase.storage.dir",
                new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath());
        return new File(root, bucket);
    }

    String getBucket() {
        return bucket;
    }
}
