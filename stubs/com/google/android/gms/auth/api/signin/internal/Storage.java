// Stand-in for Google Sign-In (play-services-auth, not served here): the saved default Google
// account; no Google account is ever saved on this machine. See README "Stand-ins".
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class Storage {
    private static Storage instance;

    private Storage() {
    }

    public static synchronized Storage getInstance(Context context) {
        if (instance == null) {
            instance = new Storage();
        }
        return instance;
    }

    @Nullable
    public GoogleSignInAccount getSavedDefaultGoogleSignInAccount() {
        return null;
    }

    @Nullable
    public GoogleSignInOptions getSavedDefaultGoogleSignInOptions() {
        return null;
    }
}
