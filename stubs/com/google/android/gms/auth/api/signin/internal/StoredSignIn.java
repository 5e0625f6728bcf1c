// Stand-in for Google Sign-In (play-services-auth, not served here): drops the stored sign-in;
// nothing is stored on this machine, so there is nothing to drop. See README "Stand-ins".
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

public final class StoredSignIn {
    private static final StoredSignIn INSTANCE = new StoredSignIn();

    private StoredSignIn() {
    }

    public static StoredSignIn getInstance(Context context) {
        return INSTANCE;
    }

    public void clear() {
    }
}
