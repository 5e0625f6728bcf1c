// Stand-in for CameraX 1.1 (not served here): a plain device with a back camera (with flash) and a front camera, whose captures are generated images. See README "Stand-ins".
package androidx.camera.core;

/** What the camera knows about one image. */
public interface ImageInfo {
    int getRotationDegrees();
}
