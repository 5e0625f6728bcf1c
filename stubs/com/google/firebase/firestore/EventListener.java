// Stand-in for the Firebase Firestore SDK (not served here): an in-memory store. See README "Stand-ins".
package com.google.firebase.firestore;

import androidx.annotation.Nullable;

public interface EventListener<T> {
    void onEvent(@Nullable T value, @Nullable FirebaseFirestoreException error);
}
