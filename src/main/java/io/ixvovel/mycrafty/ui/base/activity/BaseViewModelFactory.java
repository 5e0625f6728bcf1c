/*
 * Dagger factory that builds a PlainContainerViewModel from the Application provided to it. get()
 * asks the provider for the Application on each call and returns a new view model every time,
 * without caching.
 */
package io.ixvovel.mycrafty.ui.base.activity;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BaseViewModelFactory implements Factory<PlainContainerViewModel> {
    @Override
    public PlainContainerViewModel get() {
        return newViewModel(applicationProvider.get());
    }

    public static BaseViewModelFactory create(Provider<Application> appProvider) {
        return new BaseViewModelFactory(appProvider);
    }

    public static PlainContainerViewModel newViewModel(Application app) {
        return new PlainContainerViewModel(app);
    }

    private final Provider<Application> applicationProvider;

    public BaseViewModelFactory(Provider<Application> appProvider) {
        this.applicationProvider = appProvider;
    }
}
