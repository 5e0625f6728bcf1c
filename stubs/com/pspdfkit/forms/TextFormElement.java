// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.forms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.WidgetAnnotation;

/** A text field widget; its text lives in the widget's contents. */
public class TextFormElement extends FormElement {
    public TextFormElement(@NonNull TextFormField formField, @NonNull WidgetAnnotation annotation) {
        super(formField, annotation);
        formField.setFormElement(this);
    }

    @Nullable
    public String getText() {
        return getAnnotation().getContents();
    }

    public boolean setText(@Nullable String text) {
        getAnnotation().setContents(text);
        return true;
    }
}
