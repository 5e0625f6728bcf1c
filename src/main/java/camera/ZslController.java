package camera;

import android.hardware.camera2.CaptureRequest;

public class ZslController {

    /**
     * Only lens facing 0 or 1 changes the builder. Any other value, or no q.n, leaves it as is.
     */
    public void applyZsl(int lensFacing, o.a_2.a_3 builder) {
        q.n zslDisablerQuirk = q.i_2.a(q.n.class);
        if (zslDisablerQuirk == null) {
            return;
        }
        switch (lensFacing) {
            case 0:
                builder.c(CaptureRequest.CONTROL_ENABLE_ZSL, true);
                break;
            case 1:
                builder.c(CaptureRequest.CONTROL_ENABLE_ZSL, false);
                break;
        }
    }
}
