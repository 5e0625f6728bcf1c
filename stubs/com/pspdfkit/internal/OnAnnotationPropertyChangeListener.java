// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;

/** Told when a property of an annotation changes; the key is one of the Annotation.PROPERTY_* values. */
public interface OnAnnotationPropertyChangeListener {
    void onAnnotationPropertyChange(@NonNull Annotation annotation, int propertyKey, @Nullable Object oldValue, @Nullable Object newValue);
}
