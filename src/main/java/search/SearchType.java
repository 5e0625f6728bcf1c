package search;

/**
 * Different types of text-search.
 */
public enum SearchType {
    /** Ignores letter case. */
    CASE_INSENSITIVE,
    /** Ignores diacritics. */
    DIACRITIC_INSENSITIVE,
    /**
     * SearchOptions.Builder enables this and the two types above by default, not
     * REGULAR_EXPRESSION.
     */
    SMART_SEARCH,
    /** Treats the query as a regular expression. */
    REGULAR_EXPRESSION
}
