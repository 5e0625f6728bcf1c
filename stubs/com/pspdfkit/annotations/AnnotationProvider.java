// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.annotations;

import androidx.annotation.NonNull;

import java.util.EnumSet;
import java.util.List;

import io.reactivex.Observable;

/** Holds the annotations of a document. */
public interface AnnotationProvider {
    EnumSet<AnnotationType> ALL_ANNOTATION_TYPES = EnumSet.allOf(AnnotationType.class);

    @NonNull
    List<Annotation> getAnnotations(int pageIndex);

    @NonNull
    Observable<Annotation> getAllAnnotationsOfTypeAsync(@NonNull EnumSet<AnnotationType> types);

    void addAnnotationToPage(@NonNull Annotation annotation);

    void removeAnnotationFromPage(@NonNull Annotation annotation);

    /** Moves the annotation in the drawing order of its page. */
    void moveAnnotation(@NonNull Annotation annotation, @NonNull ZOrderMove move);

    void addOnAnnotationUpdatedListener(@NonNull OnAnnotationUpdatedListener listener);

    void removeOnAnnotationUpdatedListener(@NonNull OnAnnotationUpdatedListener listener);

    interface OnAnnotationUpdatedListener {
        void onAnnotationCreated(@NonNull Annotation annotation);

        void onAnnotationUpdated(@NonNull Annotation annotation);

        void onAnnotationRemoved(@NonNull Annotation annotation);

        void onAnnotationZOrderChanged(int pageIndex, @NonNull List<Annotation> oldOrder, @NonNull List<Annotation> newOrder);
    }
}
