package camera;

import androidx.camera.core.impl.f2_2;

import java.util.ArrayList;
import java.util.List;

public class CameraConfigProvider {

    private final q.l_2 provider;

    /**
     * Looked up once. When it is null, getConfigs returns a new empty list instead of null.
     */
    public CameraConfigProvider() {
        provider = q.i_2.a(q.l_2.class);
    }

    public List<f2_2> getConfigs(String cameraId, int lensFacing) {
        if (provider == null) {
            return new ArrayList<>();
        }
        return provider.c(cameraId, lensFacing);
    }
}
