/*
 * Connects a Google Maps fragment to a MapListener. setupGoogleMap requests the map
 * asynchronously, and onMapReady stores it. When a location permission is held, onMapReady also
 * turns on the my-location layer and reports the camera target each time the camera stops moving.
 * setLocationCallback must be called before the map is ready, because the listener is called
 * without a null check. setPosition works only after onMapReady has stored the map.
 */
package app.auth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * setMyLocationEnabled is reached only after the runtime permission checks in onMapReady have
 * passed.
 */
@SuppressLint("MissingPermission")
public class LocationMapController implements OnMapReadyCallback {
    private final Context context;
    private GoogleMap map;
    private MapListener callback;
    private final GoogleMap.OnCameraIdleListener cameraIdleListener;

    public LocationMapController(Context context) {
        // Created once and installed in onMapReady; each call reads the camera target from the
        // stored map.
        cameraIdleListener = this::reportCameraTarget;
        this.context = context;
    }

    /**
     * Centres the camera on the location at zoom 17 and leaves bearing and tilt at their defaults.
     */
    private CameraPosition buildCameraPosition(Location location) {
        return new CameraPosition.Builder()
                .target(new LatLng(location.getLatitude(), location.getLongitude()))
                .zoom(17.0F)
                .build();
    }

    private void reportCameraTarget() {
        callback.onCameraTargetChanged(map.getCameraPosition().target);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // If neither permission is granted, the map is stored but onMapLoaded is never called and the
        // location layer and camera listener stay off.
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        callback.onMapLoaded();
        googleMap.setMyLocationEnabled(true);
        googleMap.setOnCameraIdleListener(cameraIdleListener);
    }

    public boolean hasLocationPermission() {
        // Only the fine-location result is compared here, against PERMISSION_DENIED, while onMapReady also
        // accepts coarse.
        return androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_DENIED;
    }

    public void setLocationCallback(MapListener callback) {
        this.callback = callback;
    }

    public void setPosition(Location location) {
        map.moveCamera(CameraUpdateFactory.newCameraPosition(buildCameraPosition(location)));
    }

    public void setupGoogleMap(SupportMapFragment fragment) {
        fragment.getMapAsync(this);
    }

    public interface MapListener {
        void onMapLoaded();

        void onCameraTargetChanged(LatLng latLng);
    }
}
