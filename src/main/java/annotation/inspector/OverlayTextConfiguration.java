package annotation.inspector;

/**
 * Configuration properties for setting overlay text.
 */
public interface OverlayTextConfiguration extends BaseConfiguration {

    /**
     * @return Default overlay text set to redaction annotations.
     */
    String getDefaultOverlayText();


    /**
     * @return Default setting of repeating overlay text flag for redaction annotations.
     */
    boolean getDefaultRepeatOverlayTextSetting();
}
