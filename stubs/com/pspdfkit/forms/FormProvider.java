// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.forms;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/** The form fields of a document. */
public class FormProvider {
    private final List<FormField> formFields = new ArrayList<>();

    @NonNull
    public List<FormField> getFormFields() {
        return new ArrayList<>(formFields);
    }

    public void addFormField(@NonNull FormField formField) {
        formFields.add(formField);
    }
}
