// Stand-in for Firebase Authentication (not served here): a local account store. See README "Stand-ins".
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(@NonNull String code, @NonNull String message) {
        super(code, message);
    }
}
