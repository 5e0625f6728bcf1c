// Stand-in for Firebase Authentication (not served here): a provider credential. See README "Stand-ins".
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public abstract class AuthCredential {
    @NonNull
    public abstract String getProvider();
}
