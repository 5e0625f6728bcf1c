// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.ZOrderMove;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import io.reactivex.Observable;

/** Keeps the annotations it is given, in page order, and tells the listeners. */
public class DocumentAnnotationProvider implements AnnotationProvider {
    private final List<Annotation> annotations = new ArrayList<>();
    private final List<OnAnnotationUpdatedListener> listeners = new ArrayList<>();
    private boolean modified;

    @NonNull
    @Override
    public synchronized List<Annotation> getAnnotations(int pageIndex) {
        List<Annotation> result = new ArrayList<>();
        for (Annotation annotation : annotations) {
            if (annotation.getPageIndex() == pageIndex) {
                result.add(annotation);
            }
        }
        return result;
    }

    @NonNull
    public synchronized List<Annotation> getAllAnnotations() {
        return new ArrayList<>(annotations);
    }

    @NonNull
    @Override
    public Observable<Annotation> getAllAnnotationsOfTypeAsync(@NonNull EnumSet<AnnotationType> types) {
        return Observable.defer(() -> Observable.fromIterable(getAllAnnotations()))
                .filter(annotation -> types.contains(annotation.getType()));
    }

    @Override
    public void addAnnotationToPage(@NonNull Annotation annotation) {
        synchronized (this) {
            if (annotations.contains(annotation)) {
                return;
            }
            annotations.add(annotation);
            annotation.getInternal().setAttached(true);
            modified = true;
        }
        for (OnAnnotationUpdatedListener listener : new ArrayList<>(listeners)) {
            listener.onAnnotationCreated(annotation);
        }
    }

    @Override
    public void removeAnnotationFromPage(@NonNull Annotation annotation) {
        synchronized (this) {
            if (!annotations.remove(annotation)) {
                return;
            }
            annotation.getInternal().setAttached(false);
            modified = true;
        }
        for (OnAnnotationUpdatedListener listener : new ArrayList<>(listeners)) {
            listener.onAnnotationRemoved(annotation);
        }
    }

    /** The page's annotations are drawn in list order, so the front is the end of the page's run. */
    @Override
    public void moveAnnotation(@NonNull Annotation annotation, @NonNull ZOrderMove move) {
        int page = annotation.getPageIndex();
        List<Annotation> oldOrder;
        List<Annotation> newOrder;
        synchronized (this) {
            oldOrder = getAnnotations(page);
            int from = oldOrder.indexOf(annotation);
            if (from < 0) {
                return;
            }
            newOrder = new ArrayList<>(oldOrder);
            newOrder.remove(from);
            int to;
            switch (move) {
                case MOVE_TO_FRONT:
                    to = newOrder.size();
                    break;
                case MOVE_FORWARD:
                    to = Math.min(from + 1, newOrder.size());
                    break;
                case MOVE_BACKWARD:
                    to = Math.max(from - 1, 0);
                    break;
                default:
                    to = 0;
                    break;
            }
            newOrder.add(to, annotation);
            if (newOrder.equals(oldOrder)) {
                return;
            }
            // Put the page's annotations back in their new order, keeping other pages as they are.
            List<Annotation> others = new ArrayList<>();
            for (Annotation a : annotations) {
                if (a.getPageIndex() != page) others.add(a);
            }
            annotations.clear();
            annotations.addAll(others);
            annotations.addAll(newOrder);
            modified = true;
        }
        for (OnAnnotationUpdatedListener listener : new ArrayList<>(listeners)) {
            listener.onAnnotationZOrderChanged(page, oldOrder, newOrder);
        }
    }

    /** After a save nothing counts as changed any more. */
    public synchronized void markSaved() {
        modified = false;
        for (Annotation annotation : annotations) {
            annotation.getInternal().setModified(false);
        }
    }

    /** Adds annotations read from the document file; they do not count as a change. */
    public synchronized void loadAnnotation(@NonNull Annotation annotation) {
        annotations.add(annotation);
        annotation.getInternal().setAttached(true);
    }

    public synchronized boolean hasUnsavedChanges() {
        if (modified) {
            return true;
        }
        for (Annotation annotation : annotations) {
            if (annotation.isModified()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void addOnAnnotationUpdatedListener(@NonNull OnAnnotationUpdatedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeOnAnnotationUpdatedListener(@NonNull OnAnnotationUpdatedListener listener) {
        listeners.remove(listener);
    }
}
