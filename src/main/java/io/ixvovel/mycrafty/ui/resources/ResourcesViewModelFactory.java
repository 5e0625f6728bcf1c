/*
 * Dagger factory that builds a new ResourcesViewModel on every get() call, taking the Application
 * from the injected provider at that moment. The static create and newInstance helpers build the
 * factory and the view model directly.
 */
package io.ixvovel.mycrafty.ui.resources;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesViewModelFactory implements Factory<ResourcesViewModel> {
    private final Provider<Application> applicationProvider;

    public ResourcesViewModelFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static ResourcesViewModelFactory create(Provider<Application> applicationProvider) {
        return new ResourcesViewModelFactory(applicationProvider);
    }

    public static ResourcesViewModel newInstance(Application application) {
        return new ResourcesViewModel(application);
    }

    @Override
    public ResourcesViewModel get() {
        return newInstance(applicationProvider.get());
    }
}
