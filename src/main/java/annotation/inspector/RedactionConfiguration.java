/*
 * Joins color, fill, outline, overlay-text and preview settings; the three color interfaces share
 * one customColorPickerEnabled().
 */
package annotation.inspector;

/**
 * Configuration of redaction panel.
 */
public interface RedactionConfiguration extends ColorConfiguration, FillColorConfiguration, PreviewConfiguration, OutlineColorConfiguration, OverlayTextConfiguration {

    /**
     * Only the default color has a setter here.
     */
    interface RedactionBuilder extends ColorBuilder<RedactionBuilder>, BaseBuilder<RedactionBuilder> {


    }
}
