// Stand-in for Google Sign-In (play-services-auth, not served here): the base of the sign-in
// service that Google Play services calls (the app's RevocationBinder implements it). See README "Stand-ins".
package com.google.android.gms.auth.api.signin.internal;

public abstract class BaseRevocationBinder {
    /** Called when the user's Google sign-in should be revoked or signed out. */
    public abstract void revokeAccessOrSignOut();

    /** Called when the stored sign-in should be dropped. */
    public abstract void clearStoredSignIn();
}
