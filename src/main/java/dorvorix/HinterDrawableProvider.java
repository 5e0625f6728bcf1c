package dorvorix;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pspdfkit.annotations.c_2;
import com.pspdfkit.annotations.g_2;
import com.pspdfkit.annotations.k_2;
import com.pspdfkit.internal.kk_2;

import java.util.ArrayList;
import java.util.List;

import document.PdfDocument;

/**
 * Annotation hint drawable provider.
 * <p>
 * This provider will provide annotation hint elements for all supported annotations.
 */
public class HinterDrawableProvider extends com.pspdfkit.ui.drawable.c_2 implements com.pspdfkit.annotations.f_2.a_2 {

    private final HinterStyle style;

    @Nullable
    private final Drawable defaultDrawable;

    @Nullable
    private final Drawable commentDrawable;

    /**
     * Maps a page index to the drawables returned by the last call for that page, so hints survive
     * across redraws.
     */
    private final androidx.collection.SparseArrayCompat<List<BaseHinterDrawable>> drawableCache = new androidx.collection.SparseArrayCompat<>();

    public HinterDrawableProvider(@NonNull final Context context) {
        style = new HinterStyle(context);
        defaultDrawable = ContextCompat.getDrawable(context, style.primaryIconId);
        commentDrawable = ContextCompat.getDrawable(context, style.secondaryIconId);
    }

    @Nullable
    private BaseHinterDrawable findDrawable(@Nullable final List<BaseHinterDrawable> drawables, @NonNull final c_2 annotation) {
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
    public synchronized List<? extends com.pspdfkit.ui.drawable.a_2> b(@NonNull Context context, @NonNull PdfDocument document, int pageIndex) {
        List<com.pspdfkit.annotations.c_2> annotations;
        final List<BaseHinterDrawable> drawables = new ArrayList<>();

        // Without the primary icon no hints are produced at all, including comment hints.
        if (defaultDrawable == null) {
            return drawables;
        }

        final List<BaseHinterDrawable> existingDrawables = drawableCache.f(pageIndex);
        annotations = document.getAnnotationProvider().getAnnotations(pageIndex);
        BaseHinterDrawable drawable;
        for (c_2 annotation : annotations) {
            if (kk_2.n(annotation)) {
                drawable = findDrawable(existingDrawables, annotation);  //批注做了缓存处理
                if (drawable == null) {
                    // Instant comments win over the type checks below, so a commented ink
                    // annotation still gets a comment hint.
                    if (annotation.getInternal().hasInstantComments()) {
                        drawable = new CommentHinterDrawable(commentDrawable, annotation, style);
                    } else if (annotation.getType() == g_2.INK || annotation.getType() == g_2.POLYGON || annotation.getType() == g_2.POLYLINE) {
                        drawable = new MultilineHinterDrawable(defaultDrawable, annotation, style);
                    } else {
                        // Types matched by none of these branches leave drawable null and get no
                        // hint.
                        if (annotation instanceof k_2) {
                            drawable = new CommentHinterDrawable(defaultDrawable, annotation, style);
                        } else if (annotation.getType() == g_2.LINE) {
                            drawable = new LineHinterDrawable(defaultDrawable, annotation, style);
                        } else if (annotation.getType() == g_2.SQUARE || annotation.getType() == g_2.CIRCLE) {
                            drawable = new ShapeHinterDrawable(defaultDrawable, annotation, style);
                        } else if (annotation.getType() == g_2.STAMP) {
                            drawable = new StampHinterDrawable(defaultDrawable, annotation, style);
                        }
                    }
                } else {
                    // A reused drawable may hold a stale anchor, so it is recomputed from the
                    // annotation.
                    drawable.updateFromAnnotation();
                }

                if (drawable != null) {
                    drawables.add(drawable);
                }
            }
        }

        // Checking current drawables against existing drawables and cleaning up.
        if (existingDrawables != null) {
            // What remains belongs to annotations that are gone or no longer pass kk_2.n.
            // Releasing them removes their property listeners.
            existingDrawables.removeAll(drawables);
            for (BaseHinterDrawable existingDrawable : existingDrawables) {
                existingDrawable.release();
            }
        }

        // Stores a copy, so the next call's removeAll changes the cached list and not the one
        // returned here.
        drawableCache.l(pageIndex, new ArrayList<>(drawables));
        return drawables;
    }

    /**
     * Uses the same kk_2.n filter as b, so changes to annotations that never get a hint cause no
     * refresh.
     */
    private void refreshIfVisible(@NonNull final c_2 annotation) {
        if (kk_2.n(annotation)) {
            e();
        }
    }

    @Override
    public void onAnnotationCreated(@NonNull c_2 annotation) {
        refreshIfVisible(annotation);
    }

    /**
     * Empty on purpose: the multiline and comment drawables track their own property changes.
     */
    @Override
    public void onAnnotationUpdated(@NonNull c_2 annotation) {
    }

    @Override
    public void onAnnotationRemoved(@NonNull c_2 annotation) {
        refreshIfVisible(annotation);
    }

    @Override
    public void onAnnotationZOrderChanged(int i, @NonNull List<c_2> list, @NonNull List<c_2> list1) {
        // Always refreshes, with no kk_2.n filter.
        e();
    }
}
