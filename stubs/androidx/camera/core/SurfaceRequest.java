// Stand-in for CameraX 1.1 (not served here): a plain device with a back camera (with flash) and a front camera, whose captures are generated images. See README "Stand-ins".
package androidx.camera.core;

import android.util.Size;

import androidx.annotation.NonNull;

/** A preview's request for a surface of the given resolution. */
public final class SurfaceRequest {
    private final Size resolution;
    private final Camera camera;

    public SurfaceRequest(@NonNull Size resolution, @NonNull Camera camera) {
        this.resolution = resolution;
        this.camera = camera;
    }

    @NonNull
    public Size getResolution() {
        return resolution;
    }

    @NonNull
    public Camera getCamera() {
        return camera;
    }
}
