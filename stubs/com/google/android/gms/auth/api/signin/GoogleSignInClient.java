// Stand-in for Google Sign-In (play-services-auth, not served here): the client that starts the
// sign-in screen. See README "Stand-ins".
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    /** The action of the sign-in screen; no app on this machine answers it with an account. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    @NonNull
    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.setPackage(context.getPackageName());
        intent.putExtra("server_client_id", options.getServerClientId());
        return intent;
    }

    /** Nobody is signed in with Google here, so signing out always succeeds. */
    @NonNull
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> revokeAccess() {
        return Tasks.forResult(null);
    }
}
