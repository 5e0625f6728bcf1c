// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;

import document.OutlineElement;

/** Shows a document's outline, bookmarks and annotation list. */
public class PdfOutlineView extends FrameLayout {
    public interface OnAnnotationTapListener {
        void onAnnotationTap(@NonNull PdfOutlineView outlineView, @NonNull Annotation annotation);
    }

    public interface OnOutlineElementTapListener {
        void onOutlineElementTap(@NonNull PdfOutlineView outlineView, @NonNull OutlineElement outlineElement);
    }

    public PdfOutlineView(@NonNull Context context) {
        super(context);
    }
}
