/*
 * Supplies extra surface combinations for a camera from a device-wide quirk that is looked up
 * once, at construction.
 */
package camera;

import androidx.camera.core.impl.SurfaceCombination;

import java.util.ArrayList;
import java.util.List;

public class CameraConfigProvider {

    private final androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk provider;

    public CameraConfigProvider() {
        provider = androidx.camera.camera2.internal.compat.quirk.DeviceQuirks.get(androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk.class);
    }

    public List<SurfaceCombination> getConfigs(String cameraId, int lensFacing) {
        // Without the quirk, a new empty ArrayList is returned instead of null. Callers can
        // therefore iterate the result without a null check.
        if (provider == null) {
            return new ArrayList<>();
        }
        return provider.getExtraSupportedSurfaceCombinations(cameraId, lensFacing);
    }
}
