/*
 * Handles binder calls that revoke, sign out or clear the app's stored Google sign-in. Each public
 * entry point first checks that the caller's UID belongs to Google Play services and only then
 * touches the storage singletons obtained through the held context. Revocation reads the saved
 * default account and options from Storage to build a sign-in client.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.util.UidVerifier;

public final class RevocationBinder extends BaseRevocationBinder {
    private final Context context;

    public RevocationBinder(Context context) {
        this.context = context;
    }

    // Rejects binder calls that do not come from Google Play services.
    private final void checkCallerIsGooglePlayServices() {
        if (!UidVerifier.isGooglePlayServicesUid(this.context, Binder.getCallingUid())) {
            StringBuilder sb = new StringBuilder(52);
            sb.append("Calling UID ");
            sb.append(Binder.getCallingUid());
            sb.append(" is not Google Play services.");
            throw new SecurityException(sb.toString());
        }
    }

    @Override
    public final void revokeAccessOrSignOut() {
        // The UID check runs before any storage access, so a rejected caller leaves saved sign-in
        // state untouched.
        checkCallerIsGooglePlayServices();
        Storage store = Storage.getInstance(this.context);
        GoogleSignInAccount savedDefaultGoogleSignInAccount = store.getSavedDefaultGoogleSignInAccount();
        // With no saved account, the client is built from the default options instead of saved
        // ones.
        GoogleSignInOptions googleSignInOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        if (savedDefaultGoogleSignInAccount != null) {
            googleSignInOptions = store.getSavedDefaultGoogleSignInOptions();
        }
        GoogleSignInClient client = GoogleSignIn.getClient(this.context, googleSignInOptions);
        // A saved account gets its access revoked; without one, the client only signs out.
        if (savedDefaultGoogleSignInAccount != null) {
            client.revokeAccess();
        } else {
            client.signOut();
        }
    }

    @Override
    public final void clearStoredSignIn() {
        checkCallerIsGooglePlayServices();
        StoredSignIn.getInstance(this.context).clear();
    }
}
