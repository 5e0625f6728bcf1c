// Stand-in for Firebase Authentication (not served here): the result of a sign-in. See README "Stand-ins".
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public interface AuthResult {
    @Nullable
    FirebaseUser getUser();
}
