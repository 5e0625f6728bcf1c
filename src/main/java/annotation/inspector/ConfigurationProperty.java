package annotation.inspector;

/**
 * Static definition of properties of an annotation which can be configured within the inspector.
 */
public enum ConfigurationProperty {
    /** The color property represents the color which is used for the stroke of the annotation to draw or mark with. */
    COLOR,
    /** The fill or interior color of an annotation. */
    FILL_COLOR,
    /** The thickness of the annotation stroke. */
    THICKNESS,
    /** The text size if the annotation is a text shape. */
    TEXT_SIZE,
    /** Configures the border style of this annotation. */
    BORDER_STYLE,
    /** Configures the line ends of this annotation. */
    LINE_ENDS,
    /** Configures the fill color for line ends of this annotation. */
    LINE_ENDS_FILL_COLOR,
    /** Configures the annotation note, a free text which can be assigned to this annotation. */
    ANNOTATION_NOTE,
    /** Configures the alpha value of the annotation. */
    ANNOTATION_ALPHA,
    /** The font configuration of the annotation. */
    FONT,
    /** Configures the outline color of the annotation. */
    OUTLINE_COLOR,
    /** Configures whether the annotation's overlay text should repeat. **/
    REPEAT_OVERLAY_TEXT,
    /** Configures the annotation's overlay text. **/
    OVERLAY_TEXT,
    /** Configures the icon of annotation. */
    NOTE_ICON
}
