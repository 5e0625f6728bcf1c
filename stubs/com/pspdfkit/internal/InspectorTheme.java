// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.NonNull;

/** Colours and sizes of property inspector rows. */
public class InspectorTheme {
    private final int iconColor;
    private final int textColor;
    private final float textSize;
    private final int itemHeight;

    private InspectorTheme(int iconColor, int textColor, float textSize, int itemHeight) {
        this.iconColor = iconColor;
        this.textColor = textColor;
        this.textSize = textSize;
        this.itemHeight = itemHeight;
    }

    @NonNull
    public static InspectorTheme from(@NonNull Context context) {
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
        int itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
        return new InspectorTheme(0xFF616161, 0xFF212121, textSize, itemHeight);
    }

    public int getIconColor() {
        return iconColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getItemHeight() {
        return itemHeight;
    }
}
