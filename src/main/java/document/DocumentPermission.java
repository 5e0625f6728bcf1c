package document;

/**
 * Defines an element of document permissions.
 */
public enum DocumentPermission {

    /**
     * Whether you may print the document.
     */
    PRINTING,

    /**
     * Whether you may modify the document.
     */
    MODIFICATION,

    /**
     * Whether you may extract content from the document.
     */
    EXTRACT,

    /**
     * Whether you may work with annotations and forms.
     */
    ANNOTATIONS_AND_FORMS,

    /**
     * Whether you may fill out form fields.
     */
    FILL_FORMS,

    /**
     * Whether you may extract content for accessibility.
     */
    EXTRACT_ACCESSIBILITY,

    /**
     * Whether you may assemble the document.
     */
    ASSEMBLE,

    /**
     * Whether you may print the document in high quality.
     */
    PRINT_HIGH_QUALITY
}
