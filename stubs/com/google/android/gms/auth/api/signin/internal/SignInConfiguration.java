// Stand-in for Google Sign-In (play-services-auth, not served here): the consumer package and the
// options of one sign-in request. See README "Stand-ins".
package com.google.android.gms.auth.api.signin.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInConfiguration {
    private final String consumerPackageName;
    private final GoogleSignInOptions options;

    public SignInConfiguration(@Nullable String consumerPackageName, @Nullable GoogleSignInOptions options) {
        this.consumerPackageName = consumerPackageName;
        this.options = options;
    }
}
