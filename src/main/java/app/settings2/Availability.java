/*
 * Three-way setting: always, never, or only if available.
 */
package app.settings2;

public enum Availability {
    ALWAYS, NEVER, IF_AVAILABLE;
}
