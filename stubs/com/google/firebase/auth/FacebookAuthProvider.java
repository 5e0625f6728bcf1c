// Stand-in for Firebase Authentication (not served here): builds a Facebook credential. See README "Stand-ins".
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FacebookAuthProvider {
    public static final String PROVIDER_ID = "facebook.com";

    private FacebookAuthProvider() {
    }

    @NonNull
    public static AuthCredential getCredential(@NonNull String accessToken) {
        return new AuthCredential() {
            @NonNull
            @Override
            public String getProvider() {
                return PROVIDER_ID;
            }
        };
    }
}
