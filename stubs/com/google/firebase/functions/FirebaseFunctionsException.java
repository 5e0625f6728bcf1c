// Stand-in for Cloud Functions for Firebase (not served here): the app's callable functions run in
// this process against the local Firestore and Auth stand-ins. See README "Stand-ins".
package com.google.firebase.functions;

import androidx.annotation.NonNull;
import com.google.firebase.FirebaseException;

public class FirebaseFunctionsException extends FirebaseException {
    public enum Code { OK, INVALID_ARGUMENT, NOT_FOUND, PERMISSION_DENIED, UNAUTHENTICATED, FAILED_PRECONDITION, INTERNAL }

    private final Code code;

    FirebaseFunctionsException(@NonNull String message, @NonNull Code code) {
        super(message);
        this.code = code;
    }

    @NonNull
    public Code getCode() {
        return code;
    }
}
