package document;

/**
 * A page edge, with UNKNOWN used when the edge is not known.
 */
public enum PageEdge {
    /**
     * The edge is not known.
     */
    UNKNOWN,

    /**
     * The left edge.
     */
    LEFT_EDGE,

    /**
     * The right edge.
     */
    RIGHT_EDGE
}
