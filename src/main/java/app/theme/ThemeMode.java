/*
 * The two theme choices; the declaration order sets their ordinals, DEFAULT then NIGHT.
 */
package app.theme;

public enum ThemeMode {

    DEFAULT,
    NIGHT;
}
