/*
 * Joins color and icon settings for note annotations.
 */
package annotation.inspector;

/**
 * Configuration of note annotations.
 */
public interface NoteConfiguration extends ColorConfiguration, IconConfiguration {

    /**
     * Only the default color can be set; icons have no setter.
     */
    interface NoteBuilder extends ColorBuilder<NoteBuilder>, BaseBuilder<NoteBuilder> {


    }
}
