/*
 * Whether to save always, never, or only when selected.
 */
package app.settings2;

public enum SaveMode {
    ALWAYS_SAVE, NEVER_SAVE, SAVE_IF_SELECTED;
}
