// Stand-in for CameraX 1.1 (not served here): a plain device with a back camera (with flash) and a front camera, whose captures are generated images. See README "Stand-ins".
package androidx.camera.core;

public final class AspectRatio {
    public static final int RATIO_4_3 = 0;
    public static final int RATIO_16_9 = 1;

    private AspectRatio() {
    }
}
