// Stand-in for Cloud Functions for Firebase (not served here): the app's callable functions run in
// this process against the local Firestore and Auth stand-ins. See README "Stand-ins".
package com.google.firebase.functions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    /** Runs the function with data (JSON-like: maps, lists, strings, numbers, booleans). */
    @NonNull
    public Task<HttpsCallableResult> call(@Nullable Object data) {
        TaskCompletionSource<HttpsCallableResult> source = new TaskCompletionSource<>();
        try {
            source.setResult(new HttpsCallableResult(LocalFunctions.call(name, data)));
        } catch (FirebaseFunctionsException e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
