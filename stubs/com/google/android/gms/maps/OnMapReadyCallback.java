// Stand-in for Google Maps (play-services-maps, not served here): a plain map view holding a camera position, no tiles. See README "Stand-ins".
package com.google.android.gms.maps;

import androidx.annotation.NonNull;

public interface OnMapReadyCallback {
    void onMapReady(@NonNull GoogleMap googleMap);
}
