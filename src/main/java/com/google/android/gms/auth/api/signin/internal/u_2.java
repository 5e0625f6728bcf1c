package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class u_2 extends p_2 {
    private final Context a;

    public u_2(Context context) {
        this.a = context;
    }

    // Rejects binder calls that do not come from Google Play services.
    private final void U() {
        if (!h7.r_2.a(this.a, Binder.getCallingUid())) {
            StringBuilder sb = new StringBuilder(52);
            sb.append("Calling UID ");
            sb.append(Binder.getCallingUid());
            sb.append(" is not Google Play services.");
            throw new SecurityException(sb.toString());
        }
    }

    @Override
    public final void A0() {
        // The caller check runs before any stored sign-in state is read, so a rejected caller
        // throws without touching the store.
        U();
        b_2 store = b_2.b(this.a);
        GoogleSignInAccount savedDefaultGoogleSignInAccount = store.getSavedDefaultGoogleSignInAccount();
        GoogleSignInOptions googleSignInOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        // Saved options are read only when a saved default account exists; otherwise the client is
        // built from DEFAULT_SIGN_IN.
        if (savedDefaultGoogleSignInAccount != null) {
            googleSignInOptions = store.getSavedDefaultGoogleSignInOptions();
        }
        com.google.android.gms.auth.api.signin.c_2 client = com.google.android.gms.auth.api.signin.a_2.b(this.a, googleSignInOptions);
        // The same null test chooses the client call, so the options and the call always match the
        // saved-account state.
        if (savedDefaultGoogleSignInAccount != null) {
            client.p();
        } else {
            client.q();
        }
    }

    @Override
    public final void l0() {
        U();
        o_2.a(this.a).b();
    }
}
