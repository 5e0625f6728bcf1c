// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.forms;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.WidgetAnnotation;

public class SignatureFormElement extends FormElement {
    public SignatureFormElement(@NonNull SignatureFormField formField, @NonNull WidgetAnnotation annotation) {
        super(formField, annotation);
        formField.setFormElement(this);
    }
}
