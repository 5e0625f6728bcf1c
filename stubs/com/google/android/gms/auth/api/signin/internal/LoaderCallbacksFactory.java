// Stand-in for Google Sign-In (play-services-auth, not served here): the loader-callback factory
// type that SignInHubActivity passes along. See README "Stand-ins".
package com.google.android.gms.auth.api.signin.internal;

final class LoaderCallbacksFactory {
}
