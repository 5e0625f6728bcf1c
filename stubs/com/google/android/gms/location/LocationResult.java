// Stand-in for the fused location provider (play-services-location needs the Google Play services app, absent here): reads the device position from the system LocationManager. See README "Stand-ins".
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

/** A batch of positions, oldest first. */
public final class LocationResult {
    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations);
    }

    public List<Location> getLocations() {
        return locations;
    }
}
