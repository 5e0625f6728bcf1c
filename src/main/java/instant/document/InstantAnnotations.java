package instant.document;

import com.pspdfkit.annotations.AnnotationProvider;

/**
 * Gives access to the annotation provider of an Instant document.
 */
public final class InstantAnnotations {

    /**
     * Returns the AnnotationProvider for the provided document.
     */
    public static AnnotationProvider getAnnotationProvider(InstantDocument document) {
        // Returns getInstantAnnotationProvider(), not getAnnotationProvider(); a null document
        // throws NullPointerException.
        return document.getInstantAnnotationProvider();
    }
}
