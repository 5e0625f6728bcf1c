// Stand-in for CameraX 1.1 (not served here): a plain device with a back camera (with flash) and a front camera, whose captures are generated images. See README "Stand-ins".
package androidx.camera.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Chooses a camera by lens facing. */
public final class CameraSelector {
    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector(LENS_FACING_BACK);
    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector(LENS_FACING_FRONT);

    @Nullable private final Integer lensFacing;

    CameraSelector(@Nullable Integer lensFacing) {
        this.lensFacing = lensFacing;
    }

    /** The required lens facing, or null when any camera will do. */
    @Nullable
    public Integer getLensFacing() {
        return lensFacing;
    }

    public static final class Builder {
        @Nullable private Integer lensFacing;

        @NonNull
        public Builder requireLensFacing(int lensFacing) {
            this.lensFacing = lensFacing;
            return this;
        }

        @NonNull
        public CameraSelector build() {
            return new CameraSelector(lensFacing);
        }
    }
}
