/*
 * Static setters that assign each MapsFragment dependency to its matching protected field. They
 * sit in the same package because those fields are not public. They must run before the fragment's
 * onCreate, which already uses the presenter.
 */
package ui.maps;

import android.location.Geocoder;

import com.google.android.gms.maps.SupportMapFragment;

import app.auth.LocationMapController;


import app.location.LocationProvider;

public final class MapsFragmentMembersInjector {
  public static void injectGeocoder(MapsFragment instance, Geocoder geocoder) {
    instance.geocoder = geocoder;
  }

  public static void injectPresenter(MapsFragment instance, LocationMapController presenter) {
    instance.mapPresenter = presenter;
  }

  public static void injectLocationSource(MapsFragment instance, LocationProvider locationSource) {
    instance.locationSource = locationSource;
  }

  public static void injectMapFragment(MapsFragment instance, SupportMapFragment mapFragment) {
    instance.mapFragment = mapFragment;
  }
}
