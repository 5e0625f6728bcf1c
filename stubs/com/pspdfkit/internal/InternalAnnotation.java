// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;

import java.util.ArrayList;
import java.util.List;

/** The SDK-side state of an annotation: attachment, comments and property listeners. */
public class InternalAnnotation {
    private final Annotation annotation;
    private final List<OnAnnotationPropertyChangeListener> listeners = new ArrayList<>();
    private boolean attached;
    private boolean modified;

    public InternalAnnotation(@NonNull Annotation annotation) {
        this.annotation = annotation;
    }

    /** Instant comments need an Instant server; plain documents have none. */
    public boolean hasInstantComments() {
        return false;
    }

    public boolean isAttached() {
        return attached;
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public void addOnAnnotationPropertyChangeListener(@NonNull OnAnnotationPropertyChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnAnnotationPropertyChangeListener(@NonNull OnAnnotationPropertyChangeListener listener) {
        listeners.remove(listener);
    }

    public void notifyPropertyChange(int propertyKey, Object oldValue, Object newValue) {
        for (OnAnnotationPropertyChangeListener listener : new ArrayList<>(listeners)) {
            listener.onAnnotationPropertyChange(annotation, propertyKey, oldValue, newValue);
        }
    }
}
