package annotation.inspector;

/**
 * Configuration to set value if preview of the property should be shown.
 */
public interface PreviewConfiguration extends BaseConfiguration {

    /**
     * @return Flag indicating if preview should be shown for concrete properties.
     */
    boolean isPreviewEnabled();
}
