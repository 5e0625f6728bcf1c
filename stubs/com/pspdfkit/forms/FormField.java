// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.forms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A named form field with its element. */
public class FormField {
    private final String name;
    @Nullable private FormElement formElement;

    protected FormField(@NonNull String name) {
        this.name = name;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @Nullable
    public FormElement getFormElement() {
        return formElement;
    }

    void setFormElement(@NonNull FormElement formElement) {
        this.formElement = formElement;
    }
}
