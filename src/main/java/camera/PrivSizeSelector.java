package camera;

import android.util.Size;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.camera.core.impl.g2_2;

import q.s_2;

public class PrivSizeSelector {

    private final s_2 provider;

    public PrivSizeSelector() {
        this(q.i_2.a(s_2.class));
    }

    /**
     * The larger pixel area wins and ties keep the default. For example, 1920x1080 (2,073,600)
     * beats 1280x720 (921,600).
     */
    public Size selectPrivSize(Size defaultSize) {
        if (provider == null) {
            return defaultSize;
        }
        Size customSize = provider.b(g2_2.b_2.PRIV);
        if (customSize == null) {
            return defaultSize;
        }
        return (customSize.getWidth() * customSize.getHeight()
                > defaultSize.getWidth() * defaultSize.getHeight())
                ? customSize : defaultSize;
    }

    @VisibleForTesting
    PrivSizeSelector(@Nullable s_2 provider) {
        this.provider = provider;
    }
}
