// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.pspdfkit.annotations.LineEndType;

import java.util.Arrays;
import java.util.Collections;

import annotation.inspector.ConfigurationProperty;

/** Shared setters of the inspector configuration builders; build() yields a configuration with the values set. */
public abstract class BaseAnnotationConfigurationBuilder<T> {
    protected final AnnotationConfigurationImpl.Values values = new AnnotationConfigurationImpl.Values();

    protected BaseAnnotationConfigurationBuilder(ConfigurationProperty... supported) {
        values.supportedProperties.addAll(Arrays.asList(supported));
        values.availableColors.addAll(Arrays.asList(Color.BLACK, Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN, Color.BLUE, Color.WHITE));
        values.color = Color.BLUE;
        values.fillColor = Color.TRANSPARENT;
        values.outlineColor = Color.RED;
        Collections.addAll(values.availableLineEnds, LineEndType.values());
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setDefaultColor(int defaultColor) {
        values.color = defaultColor;
        return self();
    }

    public T setDefaultAlpha(float defaultAlpha) {
        values.alpha = defaultAlpha;
        return self();
    }

    public T setDefaultThickness(float defaultThickness) {
        values.thickness = defaultThickness;
        return self();
    }

    public T setDefaultLineEnds(Pair<LineEndType, LineEndType> defaultLineEnds) {
        values.lineEnds = defaultLineEnds;
        return self();
    }

    @NonNull
    public AnnotationConfigurationImpl build() {
        return new AnnotationConfigurationImpl(values);
    }
}
