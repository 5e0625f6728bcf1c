// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.NonNull;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** True when the screen is at least the given width in dp. */
    public static boolean isScreenWidthAtLeast(@NonNull Context context, int widthDp) {
        return context.getResources().getConfiguration().screenWidthDp >= widthDp;
    }

    public static boolean isLowRamDevice(@NonNull Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isLowRamDevice();
    }
}
