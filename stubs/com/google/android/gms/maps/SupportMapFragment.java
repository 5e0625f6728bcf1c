// Stand-in for Google Maps (play-services-maps, not served here): a plain map view holding a camera position, no tiles. See README "Stand-ins".
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Fragment showing a map. The stand-in draws no tiles: it shows the camera target, and dragging it
 * moves the target by the distance one pixel covers at the current zoom.
 */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable private TextView view;
    private float lastX;
    private float lastY;

    @NonNull
    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    /**
     * The callback gets the map on a later turn of the main looper once this fragment's view
     * exists: like the real map, which loads first, it never answers within the call.
     */
    public void getMapAsync(@NonNull OnMapReadyCallback callback) {
        pendingCallbacks.add(callback);
        if (view != null) {
            handler.post(this::deliverMap);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView text = new TextView(requireContext());
        text.setGravity(Gravity.CENTER);
        text.setOnTouchListener((v, event) -> onDrag(event));
        return text;
    }

    @Override
    public void onViewCreated(@NonNull View created, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(created, savedInstanceState);
        view = (TextView) created;
        map.setOnCameraChanged(this::showPosition);
        showPosition();
        handler.post(this::deliverMap);
    }

    private void deliverMap() {
        if (view == null) {
            return;
        }
        List<OnMapReadyCallback> callbacks = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (OnMapReadyCallback callback : callbacks) {
            callback.onMapReady(map);
        }
    }

    @Override
    public void onDestroyView() {
        map.setOnCameraChanged(null);
        view = null;
        super.onDestroyView();
    }

    private void showPosition() {
        if (view != null) {
            LatLng target = map.getCameraPosition().target;
            view.setText(String.format(Locale.ROOT, "%.5f, %.5f", target.latitude, target.longitude));
        }
    }

    private boolean onDrag(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            CameraPosition position = map.getCameraPosition();
            double degreesPerPixel = 360.0 / (256.0 * Math.pow(2, position.zoom));
            LatLng target = new LatLng(position.target.latitude + (event.getY() - lastY) * degreesPerPixel,
                    position.target.longitude - (event.getX() - lastX) * degreesPerPixel);
            map.moveCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(target, position.zoom, position.tilt, position.bearing)));
        }
        return true;
    }
}
