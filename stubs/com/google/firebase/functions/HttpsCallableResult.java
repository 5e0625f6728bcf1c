// Stand-in for Cloud Functions for Firebase (not served here): the app's callable functions run in
// this process against the local Firestore and Auth stand-ins. See README "Stand-ins".
package com.google.firebase.functions;

import androidx.annotation.Nullable;

public class HttpsCallableResult {
    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    @Nullable
    public Object getData() {
        return data;
    }
}
