package camera;

import androidx.camera.core.impl.x1_2;

public class ToggleGate {

    private final boolean supported;
    private boolean enabled = false;

    /**
     * Support is fixed at construction and the gate starts disabled. It is active only for lens
     * facing 0.
     */
    public ToggleGate(x1_2 cameraInfo) {
        supported = cameraInfo.b(q.d_2.class) != null;
    }

    public void disable() {
        enabled = false;
    }

    public void enable() {
        enabled = true;
    }

    public boolean isActive(int lensFacing) {
        return supported && enabled && lensFacing == 0;
    }
}
