package settings;

/**
 * Three merge choices: automatic, merge when possible, or keep separate.
 */
public enum MergeMode {
    AUTOMATIC,

    MERGE_IF_POSSIBLE,

    SEPARATE
}
