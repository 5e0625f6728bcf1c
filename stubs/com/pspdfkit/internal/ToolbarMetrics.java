// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.NonNull;

/** Sizes of contextual toolbar icons. */
public class ToolbarMetrics {
    private final int iconSize;

    public ToolbarMetrics(@NonNull Context context) {
        iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
    }

    public int getIconWidth() {
        return iconSize;
    }

    public int getIconHeight() {
        return iconSize;
    }
}
