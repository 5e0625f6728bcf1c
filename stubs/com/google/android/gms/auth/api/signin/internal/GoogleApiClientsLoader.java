// Stand-in for Google Sign-In (play-services-auth, not served here): the loader that waits for the
// app's Google API clients to finish signing out; here there are none, so it delivers at once.
// See README "Stand-ins".
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import androidx.loader.content.Loader;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Set;

final class GoogleApiClientsLoader extends Loader<Void> {

    GoogleApiClientsLoader(Context context, Set<GoogleApiClient> clients) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        deliverResult(null);
    }
}
