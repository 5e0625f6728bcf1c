// Stand-in for Google Sign-In (play-services-auth, not served here): a signed-in Google account. See README "Stand-ins".
package com.google.android.gms.auth.api.signin;

import androidx.annotation.Nullable;

public class GoogleSignInAccount {
    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    @Nullable
    public String getIdToken() {
        return idToken;
    }
}
