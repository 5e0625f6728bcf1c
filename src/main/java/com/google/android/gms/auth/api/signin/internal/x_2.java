package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.gms.common.api.GoogleApiClient;

final class x_2 implements LoaderManager.LoaderCallbacks<Void> {
    final SignInHubActivity a;

    @Override
    public final Loader<Void> onCreateLoader(int i, Bundle bundle) {
        return new f_2(this.a, GoogleApiClient.getAllClients());
    }

    @Override
    public final void onLoadFinished(Loader<Void> loader, Void obj) {
        // The load yields no data; reaching this callback only signals completion.
        Void result = (Void) obj;
        SignInHubActivity signInHubActivity = this.a;
        // The result must be set before finish(), because a result set after finishing is not
        // delivered.
        signInHubActivity.setResult(SignInHubActivity.n(signInHubActivity), SignInHubActivity.o(signInHubActivity));
        this.a.finish();
    }

    @Override
    public final void onLoaderReset(Loader<Void> loader) {
    }

    x_2(SignInHubActivity signInHubActivity, w_2 factory) {
        this.a = signInHubActivity;
    }
}
