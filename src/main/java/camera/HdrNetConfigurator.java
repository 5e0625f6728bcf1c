package camera;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.b2_2;

import q.r_2;

public class HdrNetConfigurator {

    /**
     * Does nothing unless an r_2 is found. Otherwise a fresh builder requests high-quality
     * tonemapping for the session.
     */
    public static void setHDRnet(b2_2.b_2 sessionConfigBuilder) {
        r_2 hdrNetQuirk = q.i_2.a(r_2.class);
        if (hdrNetQuirk == null) {
            return;
        }
        o.a_2.a_3 builder = new o.a_2.a_3();
        builder.c(CaptureRequest.TONEMAP_MODE, CaptureRequest.TONEMAP_MODE_HIGH_QUALITY);
        sessionConfigBuilder.g(builder.a());
    }
}
