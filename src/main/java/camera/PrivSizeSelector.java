/*
 * Chooses the PRIV stream size, preferring the quirk-verified resolution only when it has strictly
 * more pixels than the default. The public constructor looks up ExtraCroppingQuirk once, and the
 * package-private one lets tests inject a quirk or null.
 */
package camera;

import android.util.Size;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.camera.core.impl.SurfaceConfig;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;

public class PrivSizeSelector {

    private final ExtraCroppingQuirk provider;

    public PrivSizeSelector() {
        this(androidx.camera.camera2.internal.compat.quirk.DeviceQuirks.get(ExtraCroppingQuirk.class));
    }

    public Size selectPrivSize(Size defaultSize) {
        if (provider == null) {
            return defaultSize;
        }
        Size customSize = provider.getVerifiedResolution(SurfaceConfig.ConfigType.PRIV);
        if (customSize == null) {
            return defaultSize;
        }
        // Compares areas. For example, 1920x1080 (2,073,600 pixels) beats a default of 1280x720
        // (921,600 pixels), while equal areas keep the default.
        return (customSize.getWidth() * customSize.getHeight()
                > defaultSize.getWidth() * defaultSize.getHeight())
                ? customSize : defaultSize;
    }

    @VisibleForTesting
    PrivSizeSelector(@Nullable ExtraCroppingQuirk provider) {
        this.provider = provider;
    }
}
