package app.review;

/**
 * Describes the review state of an item.
 */
public enum ReviewState {
    /**
     * AnnotationAuthor compares these with ==, which is exact for enum constants.
     */
    MARKED,

    UNMARKED,

    ACCEPTED,

    REJECTED,

    CANCELLED,

    COMPLETED,

    NONE
}
