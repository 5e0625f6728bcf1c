// Stand-in for Firebase Authentication (not served here): builds a Google credential. See README "Stand-ins".
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {
    }

    @NonNull
    public static AuthCredential getCredential(@Nullable String idToken, @Nullable String accessToken) {
        return new AuthCredential() {
            @NonNull
            @Override
            public String getProvider() {
                return PROVIDER_ID;
            }
        };
    }
}
