// Stand-in for CameraX 1.1 (not served here): a plain device with a back camera (with flash) and a front camera, whose captures are generated images. See README "Stand-ins".
package androidx.camera.core;

import androidx.annotation.NonNull;

/** Metering points for positions on a surface of the given size. */
public class SurfaceOrientedMeteringPointFactory extends MeteringPointFactory {
    private final float width;
    private final float height;

    public SurfaceOrientedMeteringPointFactory(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @NonNull
    @Override
    protected float[] convertPoint(float x, float y) {
        float nx = width > 0 ? x / width : 0f;
        float ny = height > 0 ? y / height : 0f;
        return new float[]{Math.max(0f, Math.min(1f, nx)), Math.max(0f, Math.min(1f, ny))};
    }
}
