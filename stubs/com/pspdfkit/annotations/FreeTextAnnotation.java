// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FreeTextAnnotation extends Annotation {
    public static final int PROPERTY_TEXT_SIZE = 1000;
    public static final int PROPERTY_FONT_NAME = 1001;

    private float textSize = 18f;
    private String fontName;

    public FreeTextAnnotation(int pageIndex, @NonNull RectF rect) {
        super(pageIndex);
        setBoundingBox(rect);
    }

    @NonNull
    @Override
    public AnnotationType getType() {
        return AnnotationType.FREETEXT;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        float old = this.textSize;
        this.textSize = textSize;
        changed(PROPERTY_TEXT_SIZE, old, textSize);
    }

    @Nullable
    public String getFontName() {
        return fontName;
    }

    public void setFontName(@Nullable String fontName) {
        String old = this.fontName;
        this.fontName = fontName;
        changed(PROPERTY_FONT_NAME, old, fontName);
    }
}
