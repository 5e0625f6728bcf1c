// Stand-in for CameraX 1.1 (not served here): a plain device with a back camera (with flash) and a front camera, whose captures are generated images. See README "Stand-ins".
package androidx.camera.core.impl;

import android.util.Size;

import androidx.annotation.NonNull;

/** Output settings shared by the use cases that produce images. */
public interface ImageOutputConfig {
    interface Builder<B> {
        @NonNull
        B setTargetAspectRatio(int aspectRatio);

        @NonNull
        B setTargetRotation(int rotation);

        @NonNull
        B setTargetResolution(@NonNull Size resolution);

        /** The device's sizes are all small enough, so a maximum changes nothing here. */
        @NonNull
        @SuppressWarnings("unchecked")
        default B setMaxResolution(@NonNull Size resolution) {
            return (B) this;
        }
    }
}
