package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;

final class x_2 implements androidx.loader.app.a_2.a_3 {
    final SignInHubActivity a;

    @Override
    public final i1.b_2 c(int i, Bundle bundle) {
        return new f_2(this.a, com.google.android.gms.common.api.d_2.getAllClients());
    }

    @Override
    public final void a(i1.b_2 loader, Object obj) {
        // The load yields no data; reaching this callback only signals completion.
        Void result = (Void) obj;
        SignInHubActivity signInHubActivity = this.a;
        // The result must be set before finish(), because a result set after finishing is not
        // delivered.
        signInHubActivity.setResult(SignInHubActivity.n(signInHubActivity), SignInHubActivity.o(signInHubActivity));
        this.a.finish();
    }

    @Override
    public final void b(i1.b_2 loader) {
    }

    x_2(SignInHubActivity signInHubActivity, w_2 factory) {
        this.a = signInHubActivity;
    }
}
