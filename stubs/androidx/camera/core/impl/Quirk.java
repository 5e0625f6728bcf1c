// Stand-in for CameraX 1.1 (not served here): camera2 compatibility internals; this device has no camera quirks. See README "Stand-ins".
package androidx.camera.core.impl;

/** A device or camera specific workaround marker. */
public interface Quirk {
}
