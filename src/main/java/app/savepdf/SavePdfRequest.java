/*
 * Holds the dialog's save choices in an immutable object: the file name, the annotation mode, and
 * the overwrite and name-changed flags.
 */
package app.savepdf;

import com.pspdfkit.document.processor.PdfProcessorTask;

import java.util.Locale;

public class SavePdfRequest {
    private final String name;
    private final PdfProcessorTask.AnnotationProcessingMode annotationProcessingMode;
    private final boolean nameChanged;
    private final boolean overrideExisting;

    /**
     * The overwrite flag comes before the name-changed flag here, which is the reverse of the
     * field order, so callers must pass them in this order.
     */
    SavePdfRequest(String name, PdfProcessorTask.AnnotationProcessingMode annotationProcessingMode, boolean overrideExisting, boolean nameChanged) {
        this.name = name;
        this.nameChanged = nameChanged;
        this.annotationProcessingMode = annotationProcessingMode;
        this.overrideExisting = overrideExisting;
    }

    public PdfProcessorTask.AnnotationProcessingMode getAnnotationProcessingMode() {
        return this.annotationProcessingMode;
    }

    public String getName() {
        // The suffix check ignores case and uses Locale.ROOT so lowercasing does not depend on the
        // device language; "Plan.PDF" is returned unchanged and "plan" becomes "plan.pdf".
        if (this.name.toLowerCase(Locale.ROOT).endsWith(".pdf")) {
            return name;
        } else {
            return name + ".pdf";
        }
    }

    public boolean isNameChanged() {
        return nameChanged;
    }

    public boolean isOverride() {
        return overrideExisting;
    }
}
