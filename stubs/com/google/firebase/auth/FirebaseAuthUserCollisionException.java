// Stand-in for Firebase Authentication (not served here): the address already has an account. See README "Stand-ins".
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(@NonNull String code, @NonNull String message) {
        super(code, message);
    }
}
