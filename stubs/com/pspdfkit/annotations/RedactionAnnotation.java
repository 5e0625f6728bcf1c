// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;

public class RedactionAnnotation extends Annotation {
    public static final int PROPERTY_OVERLAY_TEXT = 1010;
    public static final int PROPERTY_REPEAT_OVERLAY_TEXT = 1011;

    private String overlayText = "";
    private boolean repeatOverlayText;

    public RedactionAnnotation(int pageIndex, @NonNull RectF rect) {
        super(pageIndex);
        setBoundingBox(rect);
    }

    @NonNull
    @Override
    public AnnotationType getType() {
        return AnnotationType.REDACT;
    }

    @NonNull
    public String getOverlayText() {
        return overlayText;
    }

    public void setOverlayText(@NonNull String overlayText) {
        String old = this.overlayText;
        this.overlayText = overlayText;
        changed(PROPERTY_OVERLAY_TEXT, old, overlayText);
    }

    public boolean getRepeatOverlayText() {
        return repeatOverlayText;
    }

    public void setRepeatOverlayText(boolean repeatOverlayText) {
        boolean old = this.repeatOverlayText;
        this.repeatOverlayText = repeatOverlayText;
        changed(PROPERTY_REPEAT_OVERLAY_TEXT, old, repeatOverlayText);
    }
}
