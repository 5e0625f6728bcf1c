package camera;

import androidx.annotation.NonNull;

import p.y_2;

import q.q_2;

public class AspectRatioResolver {

    /**
     * A q_2 override takes precedence over the per-camera q.c_2. With neither present, the fixed
     * value 3 is returned.
     */
    public int getAspectRatio(@NonNull String cameraId, y_2 callback) {
        q_2 overrideRatioQuirk;
        if ((overrideRatioQuirk = q.i_2.a(q_2.class)) == null) {
            q.c_2 ratioQuirk = q.g_2.a(cameraId, callback).b(q.c_2.class);
            if (ratioQuirk != null) {
                return ratioQuirk.getCorrectedAspectRatio();
            }
            return 3;
        }
        return overrideRatioQuirk.getCorrectedAspectRatio();
    }
}
