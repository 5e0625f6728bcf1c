// Stand-in for Google Maps (play-services-maps, not served here): a plain map view holding a camera position, no tiles. See README "Stand-ins".
package com.google.android.gms.maps;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.CameraPosition;

/** A move of the map camera, made with CameraUpdateFactory. */
public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(@NonNull CameraPosition position) {
        this.position = position;
    }
}
