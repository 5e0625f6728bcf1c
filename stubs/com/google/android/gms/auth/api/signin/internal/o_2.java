// Stand-in for Google Sign-In (play-services-auth, not served here): drops the stored sign-in;
// nothing is stored on this machine, so there is nothing to drop. See README "Stand-ins".
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

public final class o_2 {
    private static final o_2 INSTANCE = new o_2();

    private o_2() {
    }

    public static o_2 a(Context context) {
        return INSTANCE;
    }

    public void b() {
    }
}
