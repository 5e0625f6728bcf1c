/*
 * Builds CheckNfcStateUseCase instances for Dagger. get pulls a Context from the provider and
 * passes it to newInstance, which calls the constructor, so each get call constructs a new use
 * case.
 */
package io.gallero.sdk.ui.view.nfc.interactor;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CheckNfcStateUseCase_Factory implements Factory<CheckNfcStateUseCase> {
    private final Provider<Context> contextProvider;

    public CheckNfcStateUseCase_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static CheckNfcStateUseCase_Factory create(Provider<Context> provider) {
        return new CheckNfcStateUseCase_Factory(provider);
    }

    public static CheckNfcStateUseCase newInstance(Context context) {
        return new CheckNfcStateUseCase(context);
    }

    @Override
    public CheckNfcStateUseCase get() {
        return newInstance(this.contextProvider.get());
    }
}
