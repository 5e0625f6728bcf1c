// Stand-in for Firebase Authentication (not served here): the sign-in methods of an address. See README "Stand-ins".
package com.google.firebase.auth;

import androidx.annotation.Nullable;

import java.util.List;

public interface SignInMethodQueryResult {
    @Nullable
    List<String> getSignInMethods();
}
