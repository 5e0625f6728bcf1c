// Stand-in for the Firebase Firestore SDK (not served here): an in-memory store. See README "Stand-ins".
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.Map;

public class DocumentSnapshot {
    private final FirebaseFirestore firestore;
    private final String path;
    private final Map<String, Object> data;

    DocumentSnapshot(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        this.firestore = firestore;
        this.path = path;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    @NonNull
    public String getId() {
        return FirebaseFirestore.Paths.lastSegment(path);
    }

    @NonNull
    public DocumentReference getReference() {
        return new DocumentReference(firestore, path);
    }

    /** A copy of the fields, or null when there is no document. */
    @Nullable
    public Map<String, Object> getData() {
        return data == null ? null : Values.copyMap(data);
    }

    @Nullable
    public Object get(@NonNull String field) {
        return data == null ? null : Values.getPath(data, field);
    }

    @Nullable
    public <T> T toObject(@NonNull Class<T> valueType) {
        return data == null ? null : Values.toObject(data, valueType);
    }
}
