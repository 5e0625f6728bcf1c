package settings;

/**
 * Three access levels, from off through read-only to fully enabled.
 */
public enum AccessMode {
    DISABLED,
    READ_ONLY,
    ENABLED
}
