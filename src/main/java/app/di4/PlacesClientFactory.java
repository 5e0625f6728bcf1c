/*
 * Dagger factory supplying a LocationProvider: get pulls the Application from its provider on
 * every call and delegates to MapModule.providePlacesClient, so no instance is cached here.
 */
package app.di4;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.location.LocationProvider;

@SuppressWarnings({
                          "unchecked",
                          "rawtypes"
                  })
public final class PlacesClientFactory implements Factory<LocationProvider> {
    private final Provider<Application> applicationProvider;

    public PlacesClientFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public LocationProvider get() {
        return providePlacesClient(applicationProvider.get());
    }

    public static PlacesClientFactory create(Provider<Application> applicationProvider) {
        return new PlacesClientFactory(applicationProvider);
    }

    public static LocationProvider providePlacesClient(Application app) {
        // A null result from the module becomes a NullPointerException here instead of being
        // returned to the caller.
        return Preconditions.checkNotNull(MapModule.providePlacesClient(app));
    }
}
