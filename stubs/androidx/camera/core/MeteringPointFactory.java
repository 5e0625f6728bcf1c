// Stand-in for CameraX 1.1 (not served here): a plain device with a back camera (with flash) and a front camera, whose captures are generated images. See README "Stand-ins".
package androidx.camera.core;

import androidx.annotation.NonNull;

/** Turns view or surface positions into metering points. */
public abstract class MeteringPointFactory {
    public static float getDefaultPointSize() {
        return 0.15f;
    }

    @NonNull
    public final MeteringPoint createPoint(float x, float y) {
        return createPoint(x, y, getDefaultPointSize());
    }

    @NonNull
    public final MeteringPoint createPoint(float x, float y, float size) {
        float[] normalized = convertPoint(x, y);
        return new MeteringPoint(normalized[0], normalized[1], size);
    }

    /** The position normalised to 0..1 of the sensor area. */
    @NonNull
    protected abstract float[] convertPoint(float x, float y);
}
