// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.forms;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.WidgetAnnotation;

/** A form element: one widget of a form field. */
public class FormElement {
    private final FormField formField;
    private final WidgetAnnotation annotation;

    protected FormElement(@NonNull FormField formField, @NonNull WidgetAnnotation annotation) {
        this.formField = formField;
        this.annotation = annotation;
        annotation.setFormElement(this);
    }

    @NonNull
    public String getName() {
        return formField.getName();
    }

    @NonNull
    public FormField getFormField() {
        return formField;
    }

    @NonNull
    public WidgetAnnotation getAnnotation() {
        return annotation;
    }
}
