// Stand-in for CameraX 1.1 (not served here): camera2 compatibility internals; this device has no camera quirks. See README "Stand-ins".
package androidx.camera.core.impl;

/** The kind and size class of a surface in a stream combination. */
public final class SurfaceConfig {
    /** The format kind of a surface. */
    public enum ConfigType { PRIV, YUV, JPEG, RAW }

    private SurfaceConfig() {
    }
}
