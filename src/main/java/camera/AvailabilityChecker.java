package camera;

import androidx.camera.core.impl.x1_2;

import q.u_2;

public class AvailabilityChecker {

    private final boolean available;

    /**
     * Evaluated once at construction. Later calls see the same result.
     */
    public AvailabilityChecker(x1_2 cameraInfo) {
        available = cameraInfo.a(u_2.class);
    }

    public boolean isAvailable() {
        return available;
    }
}
