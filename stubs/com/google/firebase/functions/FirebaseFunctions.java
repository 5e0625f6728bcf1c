// Stand-in for Cloud Functions for Firebase (not served here): the app's callable functions run in
// this process against the local Firestore and Auth stand-ins. See README "Stand-ins".
package com.google.firebase.functions;

import androidx.annotation.NonNull;

public class FirebaseFunctions {
    private static FirebaseFunctions instance;

    @NonNull
    public static synchronized FirebaseFunctions getInstance() {
        if (instance == null) {
            instance = new FirebaseFunctions();
        }
        return instance;
    }

    @NonNull
    public HttpsCallableReference getHttpsCallable(@NonNull String name) {
        return new HttpsCallableReference(name);
    }
}
