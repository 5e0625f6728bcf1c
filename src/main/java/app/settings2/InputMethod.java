/*
 * Three input methods: drawing, an image, or typing.
 */
package app.settings2;

public enum InputMethod {
    DRAW, IMAGE, TYPE;
}
