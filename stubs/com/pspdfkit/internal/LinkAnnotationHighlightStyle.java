// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.NonNull;

/** Colours and sizes of the link highlight. */
public class LinkAnnotationHighlightStyle {
    public final int fillColor;
    public final int borderColor;
    public final float borderWidth;
    public final int padding;
    public final int pulseWidth;
    public final float cornerRadiusScale;
    public final int minCornerRadius;
    public final int maxCornerRadius;

    public LinkAnnotationHighlightStyle(@NonNull Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        fillColor = 0x332196F3;
        borderColor = 0xFF2196F3;
        borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        padding = Math.round(2 * density);
        pulseWidth = Math.round(4 * density);
        cornerRadiusScale = 0.1f;
        minCornerRadius = Math.round(2 * density);
        maxCornerRadius = Math.round(6 * density);
    }
}
