// Stand-in for the fused location provider (play-services-location needs the Google Play services app, absent here): reads the device position from the system LocationManager. See README "Stand-ins".
package com.google.android.gms.location;

/** Receives the positions requested with FusedLocationProviderClient.requestLocationUpdates. */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
