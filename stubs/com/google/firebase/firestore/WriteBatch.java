// Stand-in for the Firebase Firestore SDK (not served here): an in-memory store. See README "Stand-ins".
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Collects writes and applies them all at once on commit. */
public class WriteBatch {
    private final FirebaseFirestore firestore;
    private final List<Write> writes = new ArrayList<>();
    private boolean committed;

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    @NonNull
    public WriteBatch set(@NonNull DocumentReference ref, @NonNull Object data, @NonNull SetOptions options) {
        // Unlike the Firestore SDK, which throws IllegalArgumentException when the reference comes
        // from a different FirebaseFirestore instance, this stub accepts a reference from any
        // instance in set, update and delete.
        check();
        writes.add(Write.set(ref.getPath(), data, options));
        return this;
    }

    @NonNull
    public WriteBatch update(@NonNull DocumentReference ref, @NonNull Map<String, Object> data) {
        check();
        writes.add(new Write(ref.getPath(), Write.Kind.UPDATE, DocumentReference.updateMap(data)));
        return this;
    }

    @NonNull
    public WriteBatch delete(@NonNull DocumentReference ref) {
        check();
        writes.add(new Write(ref.getPath(), Write.Kind.DELETE, null));
        return this;
    }

    @NonNull
    public Task<Void> commit() {
        check();
        committed = true;
        return firestore.write(writes);
    }

    private void check() {
        if (committed) {
            throw new IllegalStateException("A write batch can no longer be used after commit() has been called.");
        }
    }
}
