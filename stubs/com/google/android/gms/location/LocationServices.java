// Stand-in for the fused location provider (play-services-location needs the Google Play services app, absent here): reads the device position from the system LocationManager. See README "Stand-ins".
package com.google.android.gms.location;

import android.content.Context;

/** Entry point to the location APIs. */
public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
