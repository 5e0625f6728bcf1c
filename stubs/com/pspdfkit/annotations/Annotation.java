// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.InternalAnnotation;

import org.json.JSONObject;

import java.util.EnumSet;
import java.util.UUID;

/** An annotation on one page. It keeps its values in memory; setters mark it modified and tell listeners. */
public abstract class Annotation {
    /** Property keys passed to property-change listeners. */
    public static final int PROPERTY_COLOR = 1;
    public static final int PROPERTY_ALPHA = 2;
    public static final int PROPERTY_BORDER_WIDTH = 3;
    public static final int PROPERTY_BORDER_STYLE = 4;
    public static final int PROPERTY_BOUNDING_BOX = 9;
    public static final int PROPERTY_LINES = 100;
    public static final int PROPERTY_POINTS = 103;

    private final InternalAnnotation internal = new InternalAnnotation(this);
    private final String uuid = UUID.randomUUID().toString();
    private final RectF boundingBox = new RectF();
    private EnumSet<AnnotationFlags> flags = EnumSet.noneOf(AnnotationFlags.class);
    private JSONObject customData = new JSONObject();
    private int pageIndex;
    private String contents;
    private int color = android.graphics.Color.BLUE;
    private float alpha = 1f;
    private float borderWidth = 1f;
    private BorderStyle borderStyle = BorderStyle.SOLID;

    protected Annotation(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @NonNull
    public abstract AnnotationType getType();

    public int getPageIndex() {
        return pageIndex;
    }

    @NonNull
    public String getUuid() {
        return uuid;
    }

    @NonNull
    public RectF getBoundingBox() {
        return new RectF(boundingBox);
    }

    public void getBoundingBox(@NonNull RectF outRect) {
        outRect.set(boundingBox);
    }

    public void setBoundingBox(@NonNull RectF rect) {
        RectF old = new RectF(boundingBox);
        boundingBox.set(rect);
        changed(PROPERTY_BOUNDING_BOX, old, new RectF(rect));
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        int old = this.color;
        this.color = color;
        changed(PROPERTY_COLOR, old, color);
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        float old = this.alpha;
        this.alpha = alpha;
        changed(PROPERTY_ALPHA, old, alpha);
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        float old = this.borderWidth;
        this.borderWidth = borderWidth;
        changed(PROPERTY_BORDER_WIDTH, old, borderWidth);
    }

    @NonNull
    public BorderStyle getBorderStyle() {
        return borderStyle;
    }

    public void setBorderStyle(@NonNull BorderStyle borderStyle) {
        BorderStyle old = this.borderStyle;
        this.borderStyle = borderStyle;
        changed(PROPERTY_BORDER_STYLE, old, borderStyle);
    }

    @Nullable
    public String getContents() {
        return contents;
    }

    /**
     * This stub only marks the annotation modified and sends property-change listeners nothing,
     * unlike the SDK, whose contents setter also notifies them.
     */
    public void setContents(@Nullable String contents) {
        this.contents = contents;
        internal.setModified(true);
    }

    @NonNull
    public EnumSet<AnnotationFlags> getFlags() {
        return EnumSet.copyOf(flags);
    }

    public void setFlags(@NonNull EnumSet<AnnotationFlags> flags) {
        this.flags = EnumSet.copyOf(flags);
        internal.setModified(true);
    }

    /** Never null: an annotation without custom data has an empty object. */
    @NonNull
    public JSONObject getCustomData() {
        return customData;
    }

    public void setCustomData(@Nullable JSONObject customData) {
        this.customData = customData == null ? new JSONObject() : customData;
        internal.setModified(true);
    }

    public boolean isModified() {
        return internal.isModified();
    }

    /** True once the annotation was added to a document's annotation provider. */
    public boolean isAttached() {
        return internal.isAttached();
    }

    @NonNull
    public InternalAnnotation getInternal() {
        return internal;
    }

    protected void changed(int property, Object oldValue, Object newValue) {
        internal.setModified(true);
        internal.notifyPropertyChange(property, oldValue, newValue);
    }
}
