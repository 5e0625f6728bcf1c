// Stand-in for the Firebase Firestore SDK (not served here): an in-memory store. See README "Stand-ins".
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import java.util.UUID;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
        if (FirebaseFirestore.Paths.segments(path) % 2 != 1) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but " + path + " has " + FirebaseFirestore.Paths.segments(path));
        }
    }

    @NonNull
    public String getId() {
        return FirebaseFirestore.Paths.lastSegment(collectionPath);
    }

    @NonNull
    public String getPath() {
        return collectionPath;
    }

    /** A new document with a generated id (20 letters and digits, as the SDK makes them). */
    @NonNull
    public DocumentReference document() {
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        return document(id);
    }

    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        return new DocumentReference(firestore, collectionPath + "/" + FirebaseFirestore.Paths.normalize(documentPath));
    }
}
