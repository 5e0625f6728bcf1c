/*
 * Reorders candidate sizes so that the quirk-verified resolution for the given config type comes
 * first. The quirk comes from DeviceQuirks in the public constructor, or tests inject it.
 */
package camera;

import android.util.Size;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.camera.core.impl.SurfaceConfig;

import java.util.ArrayList;
import java.util.List;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;

public class SizePrioritizer {

    private final ExtraCroppingQuirk provider;

    public SizePrioritizer() {
        this(androidx.camera.camera2.internal.compat.quirk.DeviceQuirks.get(ExtraCroppingQuirk.class));
    }

    @VisibleForTesting
    SizePrioritizer(@Nullable ExtraCroppingQuirk provider) {
        this.provider = provider;
    }

    public List<Size> prioritizeSize(SurfaceConfig.ConfigType imageOrigin, List<Size> defaultList) {
        if (provider == null) {
            return defaultList;
        }

        Size size = provider.getVerifiedResolution(imageOrigin);
        if (size == null) {
            return defaultList;
        }

        // Builds a new list and leaves defaultList untouched. The verified size goes first, even
        // if defaultList lacks it, followed by each default entry not equal to it, in the original
        // order. For example, 1280x720 with [1920x1080, 1280x720, 640x480] gives [1280x720,
        // 1920x1080, 640x480].
        List<Size> newList = new ArrayList<>();
        newList.add(size);

        for (Size it : defaultList) {
            if (!it.equals(size)) {
                newList.add(it);
            }
        }
        return newList;
    }
}
