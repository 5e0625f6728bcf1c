// Stand-in for Firebase Authentication (not served here): a signed-in account of the local store. See README "Stand-ins".
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private String token;
    private long tokenExpiry;

    FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    @Nullable
    public String getEmail() {
        FirebaseAuth.Account account = auth.account(uid);
        return account == null ? null : account.email;
    }

    @Nullable
    public String getDisplayName() {
        FirebaseAuth.Account account = auth.account(uid);
        return account == null ? null : account.displayName;
    }

    public boolean isEmailVerified() {
        FirebaseAuth.Account account = auth.account(uid);
        return account != null && account.emailVerified;
    }

    /** The token lives an hour; forceRefresh or an expired token issues a new one. */
    @NonNull
    public synchronized Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (auth.account(uid) == null) {
            return FirebaseAuth.failed(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        long now = System.currentTimeMillis() / 1000;
        if (token == null || forceRefresh || now >= tokenExpiry) {
            // A random UUID, not the signed JWT that Firebase issues, so a server cannot verify
            // it.
            token = UUID.randomUUID().toString();
            tokenExpiry = now + 3600;
        }
        return FirebaseAuth.done(new GetTokenResult(token, tokenExpiry));
    }

    /** No mail leaves this machine. */
    @NonNull
    public Task<Void> sendEmailVerification() {
        if (auth.account(uid) == null) {
            return FirebaseAuth.failed(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        return FirebaseAuth.done(null);
    }

    /** Removes the account from the store and signs it out. */
    @NonNull
    public Task<Void> delete() {
        if (auth.account(uid) == null) {
            return FirebaseAuth.failed(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        // No recent-login check: Firebase can fail here with
        // FirebaseAuthRecentLoginRequiredException, this stub never does.
        auth.deleteAccount(uid);
        return FirebaseAuth.done(null);
    }
}
