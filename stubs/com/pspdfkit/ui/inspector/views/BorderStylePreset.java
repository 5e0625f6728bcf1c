// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui.inspector.views;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.BorderEffect;
import com.pspdfkit.annotations.BorderStyle;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/** A border style with its effect and dash pattern. */
public class BorderStylePreset {
    public static final BorderStylePreset NONE = new BorderStylePreset(BorderStyle.NONE, BorderEffect.NO_EFFECT, null);
    public static final BorderStylePreset SOLID = new BorderStylePreset(BorderStyle.SOLID, BorderEffect.NO_EFFECT, null);
    public static final BorderStylePreset DASHED_1_1 = new BorderStylePreset(BorderStyle.DASHED, BorderEffect.NO_EFFECT, Arrays.asList(1, 1));
    public static final BorderStylePreset DASHED_3_3 = new BorderStylePreset(BorderStyle.DASHED, BorderEffect.NO_EFFECT, Arrays.asList(3, 3));
    public static final BorderStylePreset CLOUDY = new BorderStylePreset(BorderStyle.SOLID, BorderEffect.CLOUDY, null);

    private final BorderStyle borderStyle;
    private final BorderEffect borderEffect;
    @Nullable private final List<Integer> dashArray;

    public BorderStylePreset(@NonNull BorderStyle borderStyle, @NonNull BorderEffect borderEffect, @Nullable List<Integer> dashArray) {
        this.borderStyle = borderStyle;
        this.borderEffect = borderEffect;
        this.dashArray = dashArray;
    }

    @NonNull
    public BorderStyle getBorderStyle() {
        return borderStyle;
    }

    @NonNull
    public BorderEffect getBorderEffect() {
        return borderEffect;
    }

    @Nullable
    public List<Integer> getDashArray() {
        return dashArray;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BorderStylePreset)) return false;
        BorderStylePreset that = (BorderStylePreset) o;
        return borderStyle == that.borderStyle && borderEffect == that.borderEffect && Objects.equals(dashArray, that.dashArray);
    }

    @Override
    public int hashCode() {
        return Objects.hash(borderStyle, borderEffect, dashArray);
    }
}
