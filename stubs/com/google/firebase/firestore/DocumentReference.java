// Stand-in for the Firebase Firestore SDK (not served here): an in-memory store. See README "Stand-ins".
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        if (FirebaseFirestore.Paths.segments(path) % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but " + path + " has " + FirebaseFirestore.Paths.segments(path));
        }
        this.firestore = firestore;
        this.path = path;
    }

    @NonNull
    public String getId() {
        return FirebaseFirestore.Paths.lastSegment(path);
    }

    @NonNull
    public String getPath() {
        return path;
    }

    @NonNull
    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(firestore, path + "/" + FirebaseFirestore.Paths.normalize(collectionPath));
    }

    @NonNull
    public Task<Void> set(@NonNull Object data) {
        return set(data, null);
    }

    @NonNull
    public Task<Void> set(@NonNull Object data, SetOptions options) {
        // A null options is treated as a plain overwrite here. The SDK's public set(data, options)
        // rejects null options.
        return firestore.write(Collections.singletonList(Write.set(path, data, options)));
    }

    /** Keys are field paths: "a.b" reaches into the map a. */
    @NonNull
    public Task<Void> update(@NonNull Map<String, Object> data) {
        return firestore.write(Collections.singletonList(
                new Write(path, Write.Kind.UPDATE, updateMap(data))));
    }

    @NonNull
    public Task<Void> delete() {
        return firestore.write(Collections.singletonList(new Write(path, Write.Kind.DELETE, null)));
    }

    @NonNull
    public Task<DocumentSnapshot> get() {
        // The snapshot is read from memory and returned in a task that is already done. The SDK
        // may have to reach the server or its cache first.
        return FirebaseFirestore.Tasks2.done(snapshot());
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<DocumentSnapshot> listener) {
        return firestore.watch(new FirebaseFirestore.Watch<DocumentSnapshot>(null, listener) {
            @Override
            void deliver() {
                DocumentSnapshot snapshot = snapshot();
                Map<String, Object> state = snapshot.getData();
                if (delivered && Values.valueEquals(lastState, state)) {
                    return;
                }
                delivered = true;
                lastState = state;
                listener.onEvent(snapshot, null);
            }
        });
    }

    DocumentSnapshot snapshot() {
        return new DocumentSnapshot(firestore, path, firestore.read(path));
    }

    static Map<String, Object> updateMap(Map<String, Object> data) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : data.entrySet()) {
            map.put(e.getKey(), Values.encode(e.getValue()));
        }
        return map;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path);
    }
}
