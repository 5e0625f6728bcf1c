// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.ui.PdfFragment;

import io.reactivex.Maybe;

/** Base of the dialogs that edit one annotation of a PdfFragment's document. */
public abstract class AnnotationEditorFragment extends DialogFragment {
    public interface OnDismissedListener {
        void onAnnotationEditorDismissed(@NonNull AnnotationEditorFragment editor, boolean annotationUpdated);
    }

    @Nullable protected PdfFragment pdfFragment;
    @Nullable protected OnEditRecordedListener onEditRecordedListener;
    @Nullable protected Annotation annotation;
    @Nullable private OnDismissedListener onDismissedListener;
    protected boolean annotationUpdated;

    public void setOnDismissedListener(@Nullable OnDismissedListener listener) {
        this.onDismissedListener = listener;
    }

    public void attach(@NonNull PdfFragment pdfFragment, @NonNull OnEditRecordedListener onEditRecordedListener) {
        this.pdfFragment = pdfFragment;
        this.onEditRecordedListener = onEditRecordedListener;
    }

    /** Binds an editor restored by the fragment manager to the fragment again. */
    public void reattach(@NonNull PdfFragment pdfFragment, @NonNull OnEditRecordedListener onEditRecordedListener) {
        attach(pdfFragment, onEditRecordedListener);
    }

    public void setAnnotation(@NonNull Annotation annotation) {
        this.annotation = annotation;
    }

    /** The edited annotation, if it belongs to the given document. */
    @NonNull
    public Maybe<Annotation> getAnnotation(@NonNull InternalPdfDocument document) {
        Annotation current = annotation;
        if (current == null || !document.getAnnotationProvider().getAllAnnotations().contains(current)) {
            return Maybe.empty();
        }
        return Maybe.just(current);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissedListener != null) {
            onDismissedListener.onAnnotationEditorDismissed(this, annotationUpdated);
        }
    }
}
