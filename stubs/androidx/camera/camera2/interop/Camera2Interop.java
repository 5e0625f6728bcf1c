// Stand-in for CameraX 1.1 (not served here): a plain device with a back camera (with flash) and a front camera, whose captures are generated images. See README "Stand-ins".
package androidx.camera.camera2.interop;

import android.hardware.camera2.CaptureRequest;
import androidx.annotation.NonNull;
import androidx.camera.core.impl.ImageOutputConfig;

/** Camera2 capture options on a CameraX builder; the stand-in device has none to apply. */
public final class Camera2Interop {
    private Camera2Interop() {
    }

    public static final class Extender<T> {
        private final ImageOutputConfig.Builder<T> builder;

        public Extender(@NonNull ImageOutputConfig.Builder<T> builder) {
            this.builder = builder;
        }

        @NonNull
        public <V> Extender<T> setCaptureRequestOption(@NonNull CaptureRequest.Key<V> key, @NonNull V value) {
            return this;
        }
    }
}
