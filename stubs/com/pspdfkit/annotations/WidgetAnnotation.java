// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.forms.FormElement;

/** The widget of a form element on a page. */
public class WidgetAnnotation extends Annotation {
    @Nullable private FormElement formElement;

    public WidgetAnnotation(int pageIndex, @NonNull RectF rect) {
        super(pageIndex);
        setBoundingBox(rect);
    }

    @NonNull
    @Override
    public AnnotationType getType() {
        return AnnotationType.WIDGET;
    }

    @Nullable
    public FormElement getFormElement() {
        return formElement;
    }

    /** Called by the form element that owns this widget. */
    public void setFormElement(@Nullable FormElement formElement) {
        this.formElement = formElement;
    }
}
