// Stand-in for Firebase Authentication (not served here): an ID token of the local account. See README "Stand-ins".
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class GetTokenResult {
    private final String token;
    private final long expirationTimestamp;

    GetTokenResult(String token, long expirationTimestamp) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
    }

    @Nullable
    public String getToken() {
        return token;
    }

    /** Seconds since the epoch at which the token stops being accepted. */
    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }
}
