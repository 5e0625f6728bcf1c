/*
 * Supplies hint icons for a page's annotations and reuses one drawable per annotation across calls
 * through a per-page cache. getDrawablesForPage keeps only annotations that pass hasNoteHint. For
 * each, it refreshes a cached drawable or builds a new one chosen by annotation type. It then
 * releases cached drawables it no longer returns and stores the new set. The annotation callbacks
 * do nothing beyond calling notifyDrawablesChanged.
 */
package hinter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.NoteAnnotation;
import com.pspdfkit.internal.AnnotationUtils;

import java.util.ArrayList;
import java.util.List;

import com.pspdfkit.document.PdfDocument;

/**
 * Annotation hint drawable provider.
 * <p>
 * This provider will provide annotation hint elements for all supported annotations.
 */
public class HinterDrawableProvider extends com.pspdfkit.ui.drawable.PdfDrawableProvider implements com.pspdfkit.annotations.AnnotationProvider.OnAnnotationUpdatedListener {

    private final HinterStyle style;

    @Nullable
    private final Drawable defaultDrawable;

    @Nullable
    private final Drawable commentDrawable;

    /**
     * Maps a page index to the drawables last returned for that page. The entry is replaced on
     * every call for that page, and entries are never removed here.
     */
    private final androidx.collection.SparseArrayCompat<List<BaseHinterDrawable>> drawableCache = new androidx.collection.SparseArrayCompat<>();

    public HinterDrawableProvider(@NonNull final Context context) {
        style = new HinterStyle(context);
        // The icons are resolved once, here. A null defaultDrawable makes every page return an
        // empty list.
        defaultDrawable = ContextCompat.getDrawable(context, style.primaryIconId);
        commentDrawable = ContextCompat.getDrawable(context, style.secondaryIconId);
    }

    @Nullable
    private BaseHinterDrawable findDrawable(@Nullable final List<BaseHinterDrawable> drawables, @NonNull final Annotation annotation) {
        if (drawables == null) {
            return null;
        }
        for (BaseHinterDrawable drawable : drawables) {
            if (drawable.annotation == annotation) {
                return drawable;
            }
        }
        return null;
    }

    @Override
    public synchronized List<? extends com.pspdfkit.ui.drawable.PdfDrawable> getDrawablesForPage(@NonNull Context context, @NonNull PdfDocument document, int pageIndex) {
        List<com.pspdfkit.annotations.Annotation> annotations;
        final List<BaseHinterDrawable> drawables = new ArrayList<>();

        if (defaultDrawable == null) {
            return drawables;
        }

        final List<BaseHinterDrawable> existingDrawables = drawableCache.get(pageIndex);
        // Annotations are fetched fresh on each call; only the drawable objects come from the
        // cache.
        annotations = document.getAnnotationProvider().getAnnotations(pageIndex);
        BaseHinterDrawable drawable;
        for (Annotation annotation : annotations) {
            if (AnnotationUtils.hasNoteHint(annotation)) {
                drawable = findDrawable(existingDrawables, annotation);  //批注做了缓存处理
                if (drawable == null) {
                    // Order matters: an annotation with instant comments gets the comment icon
                    // whatever its type, before any type check runs.
                    if (annotation.getInternal().hasInstantComments()) {
                        drawable = new CommentHinterDrawable(commentDrawable, annotation, style);
                    } else if (annotation.getType() == AnnotationType.INK || annotation.getType() == AnnotationType.POLYGON || annotation.getType() == AnnotationType.POLYLINE) {
                        drawable = new MultilineHinterDrawable(defaultDrawable, annotation, style);
                    } else {
                        // Note annotations use the comment layout but with the default icon. Any
                        // type not matched below leaves drawable null, and that annotation gets no
                        // hint.
                        if (annotation instanceof NoteAnnotation) {
                            drawable = new CommentHinterDrawable(defaultDrawable, annotation, style);
                        } else if (annotation.getType() == AnnotationType.LINE) {
                            drawable = new LineHinterDrawable(defaultDrawable, annotation, style);
                        } else if (annotation.getType() == AnnotationType.SQUARE || annotation.getType() == AnnotationType.CIRCLE) {
                            drawable = new ShapeHinterDrawable(defaultDrawable, annotation, style);
                        } else if (annotation.getType() == AnnotationType.STAMP) {
                            drawable = new StampHinterDrawable(defaultDrawable, annotation, style);
                        }
                    }
                } else {
                    // A reused drawable is refreshed from its annotation, which may have changed
                    // since the previous call.
                    drawable.updateFromAnnotation();
                }

                if (drawable != null) {
                    drawables.add(drawable);
                }
            }
        }

        // Checking current drawables against existing drawables and cleaning up.
        if (existingDrawables != null) {
            // What remains belongs to annotations that are gone or no longer pass hasNoteHint.
            // Releasing them removes their property listeners.
            existingDrawables.removeAll(drawables);
            for (BaseHinterDrawable existingDrawable : existingDrawables) {
                existingDrawable.release();
            }
        }

        // A copy is stored so that the next call's removeAll works on the cached list and leaves
        // the list returned to this caller unchanged.
        drawableCache.put(pageIndex, new ArrayList<>(drawables));
        return drawables;
    }

    /**
     * Uses the same hasNoteHint filter as getDrawablesForPage, so changes to annotations that never get a hint cause no
     * refresh.
     */
    private void refreshIfVisible(@NonNull final Annotation annotation) {
        if (AnnotationUtils.hasNoteHint(annotation)) {
            notifyDrawablesChanged();
        }
    }

    @Override
    public void onAnnotationCreated(@NonNull Annotation annotation) {
        refreshIfVisible(annotation);
    }

    /**
     * Updates trigger no refresh here. Comment and multiline hints recompute their anchors through
     * their own property listeners.
     */
    @Override
    public void onAnnotationUpdated(@NonNull Annotation annotation) {
    }

    @Override
    public void onAnnotationRemoved(@NonNull Annotation annotation) {
        refreshIfVisible(annotation);
    }

    @Override
    public void onAnnotationZOrderChanged(int i, @NonNull List<Annotation> list, @NonNull List<Annotation> list1) {
        // Always refreshes, with no hasNoteHint filter.
        notifyDrawablesChanged();
    }
}
