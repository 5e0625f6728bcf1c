// Stand-in for CameraX 1.1 (not served here): a plain device with a back camera (with flash) and a front camera, whose captures are generated images. See README "Stand-ins".
package androidx.camera.core;

import android.util.Size;

import androidx.annotation.Nullable;

/** A camera use case (preview, capture ...); bound to at most one camera at a time. */
public abstract class UseCase {
    @Nullable private Camera camera;
    @Nullable private Size attachedSurfaceResolution;

    /** Resolution the camera gives this use case once bound, or null while unbound. */
    @Nullable
    public Size getAttachedSurfaceResolution() {
        return attachedSurfaceResolution;
    }

    @Nullable
    public Camera getCamera() {
        return camera;
    }

    /** Called by the camera provider when it binds or unbinds this use case. */
    public void onAttach(@Nullable Camera camera, @Nullable Size resolution) {
        this.camera = camera;
        this.attachedSurfaceResolution = resolution;
    }
}
