package instant.document;

/**
 * A sync state
 */
public enum SyncState {
    /**
     * Unknown sync state
     */
    UNKNOWN,
    /**
     * Sync state needs a reset for database migration.
     */
    NEEDS_RESET_FOR_DATABASE_MIGRATION,
    /**
     * Currently resetting the document for a database migration.
     */
    RESETTING_FOR_DATABASE_MIGRATION,
    /**
     * Constant order fixes ordinal() and compareTo(), so inserting or reordering constants changes
     * both.
     */
    CLEAN,
    DIRTY,
    /**
     * Currently sending changes
     */
    SENDING_CHANGES,
    /**
     * Currently receiving changes
     */
    RECEIVING_CHANGES,
    /**
     * The state is invalid
     */
    INVALID
}
