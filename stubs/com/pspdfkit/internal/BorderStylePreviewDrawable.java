// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;

/** A horizontal line drawn in the preset's border style. */
public class BorderStylePreviewDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BorderStylePreviewDrawable(@NonNull Context context, int strokeColor, int strokeWidth, @NonNull BorderStylePreset preset,
                                      @NonNull LineEndType lineStart, @NonNull LineEndType lineEnd) {
        paint.setColor(strokeColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        if (preset.getBorderStyle() == BorderStyle.DASHED && preset.getDashArray() != null) {
            float[] intervals = new float[preset.getDashArray().size()];
            for (int i = 0; i < intervals.length; i++) {
                intervals[i] = preset.getDashArray().get(i) * strokeWidth;
            }
            if (intervals.length >= 2) {
                paint.setPathEffect(new DashPathEffect(intervals, 0));
            }
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect b = getBounds();
        canvas.drawLine(b.left, b.exactCenterY(), b.right, b.exactCenterY(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
