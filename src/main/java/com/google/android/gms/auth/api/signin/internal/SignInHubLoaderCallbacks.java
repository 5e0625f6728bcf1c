package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.gms.common.api.GoogleApiClient;

final class SignInHubLoaderCallbacks implements LoaderManager.LoaderCallbacks<Void> {
    final SignInHubActivity activity;

    @Override
    public final Loader<Void> onCreateLoader(int id, Bundle args) {
        return new GoogleApiClientsLoader(this.activity, GoogleApiClient.getAllClients());
    }

    @Override
    public final void onLoadFinished(Loader<Void> loader, Void data) {
        // The load yields no data; reaching this callback only signals completion.
        // The result must be set before finish(), because a result set after finishing is not
        // delivered.
        this.activity.setResult(SignInHubActivity.getResultCode(this.activity), SignInHubActivity.getResultData(this.activity));
        this.activity.finish();
    }

    @Override
    public final void onLoaderReset(Loader<Void> loader) {
    }

    SignInHubLoaderCallbacks(SignInHubActivity signInHubActivity, LoaderCallbacksFactory factory) {
        this.activity = signInHubActivity;
    }
}
