// Stand-in for Google Maps (play-services-maps, not served here): a plain map view holding a camera position, no tiles. See README "Stand-ins".
package com.google.android.gms.maps;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    @NonNull
    public static CameraUpdate newCameraPosition(@NonNull CameraPosition cameraPosition) {
        return new CameraUpdate(cameraPosition);
    }
}
