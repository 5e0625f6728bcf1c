/*
 * Dagger factory that supplies a Geocoder: get pulls the Application from the provider on every
 * call and hands it to MapModule, so each call yields a new Geocoder.
 */
package app.di4;

import android.app.Application;
import android.location.Geocoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
                          "unchecked",
                          "rawtypes"
                  })
public final class GeocoderFactory implements Factory<Geocoder> {
    private final Provider<Application> applicationProvider;

    public GeocoderFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Geocoder get() {
        return provideGeocoder(applicationProvider.get());
    }

    public static GeocoderFactory create(Provider<Application> applicationProvider) {
        return new GeocoderFactory(applicationProvider);
    }

    public static Geocoder provideGeocoder(Application app) {
        // Preconditions.checkNotNull throws a NullPointerException if the module returns null, so
        // null is never passed into the graph.
        return Preconditions.checkNotNull(MapModule.provideGeocoder(app));
    }
}
