// Stand-in for Google Maps (play-services-maps, not served here): a plain map view holding a camera position, no tiles. See README "Stand-ins".
package com.google.android.gms.maps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/** The map: its camera position and listeners. The camera settles at once after each move. */
public final class GoogleMap {
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    @Nullable private OnCameraIdleListener onCameraIdleListener;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private boolean myLocationEnabled;
    @Nullable private Runnable onCameraChanged;

    GoogleMap() {
    }

    @NonNull
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(@NonNull CameraUpdate update) {
        cameraPosition = update.position;
        if (onCameraChanged != null) {
            onCameraChanged.run();
        }
        if (onCameraIdleListener != null) {
            onCameraIdleListener.onCameraIdle();
        }
    }

    public void setOnCameraIdleListener(@Nullable OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    void setOnCameraChanged(@Nullable Runnable onCameraChanged) {
        this.onCameraChanged = onCameraChanged;
    }
}
