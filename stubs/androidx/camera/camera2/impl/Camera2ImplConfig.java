// Stand-in for CameraX 1.1 (not served here): camera2 compatibility internals; this device has no camera quirks. See README "Stand-ins".
package androidx.camera.camera2.impl;

import android.hardware.camera2.CaptureRequest;
import androidx.camera.core.impl.Config;
import java.util.HashMap;
import java.util.Map;

/** Capture request options for a camera2 session. */
public final class Camera2ImplConfig implements Config {
    private final Map<CaptureRequest.Key<?>, Object> options;

    Camera2ImplConfig(Map<CaptureRequest.Key<?>, Object> options) {
        this.options = options;
    }

    @SuppressWarnings("unchecked")
    public <T> T getCaptureRequestOption(CaptureRequest.Key<T> key) {
        return (T) options.get(key);
    }

    public static final class Builder {
        private final Map<CaptureRequest.Key<?>, Object> options = new HashMap<>();

        public <T> Builder setCaptureRequestOption(CaptureRequest.Key<T> key, T value) {
            options.put(key, value);
            return this;
        }

        public Camera2ImplConfig build() {
            return new Camera2ImplConfig(new HashMap<>(options));
        }
    }
}
