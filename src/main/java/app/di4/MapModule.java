/*
 * Static provider methods used by the factories in this package: Geocoder and LocationProvider are
 * built on the application's base context, and every call returns a new object.
 */
package app.di4;

import android.app.Application;
import android.location.Geocoder;

import com.google.android.gms.maps.SupportMapFragment;

import app.location.LocationProvider;

public abstract class MapModule {

    static Geocoder provideGeocoder(Application app) {
        return new Geocoder(app.getBaseContext());
    }

    static LocationProvider providePlacesClient(Application app) {
        return new LocationProvider(app.getBaseContext());
    }

    static SupportMapFragment provideMapFragment() {
        return SupportMapFragment.newInstance();
    }
}
