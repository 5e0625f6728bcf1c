// Stand-in for CameraX 1.1 (not served here): camera2 compatibility internals; this device has no camera quirks. See README "Stand-ins".
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

/** A camera workaround marker. */
public class ImageCaptureWithFlashUnderexposureQuirk implements Quirk {
}
