package camera;

import android.util.Size;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.camera.core.impl.g2_2;

import java.util.ArrayList;
import java.util.List;

import q.s_2;

public class SizePrioritizer {

    private final s_2 provider;

    public SizePrioritizer() {
        this(q.i_2.a(s_2.class));
    }

    @VisibleForTesting
    SizePrioritizer(@Nullable s_2 provider) {
        this.provider = provider;
    }

    /**
     * Puts the provider's size first and drops its other copies. [A,B,C] with B gives [B,A,C]. A
     * size missing from the list is still prepended. Fallbacks return defaultList itself.
     */
    public List<Size> prioritizeSize(g2_2.b_2 imageOrigin, List<Size> defaultList) {
        if (provider == null) {
            return defaultList;
        }

        Size size = provider.b(imageOrigin);
        if (size == null) {
            return defaultList;
        }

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
