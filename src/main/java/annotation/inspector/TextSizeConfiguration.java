package annotation.inspector;

/**
 * Configuration properties related to setting text size.
 */
public interface TextSizeConfiguration extends BaseConfiguration {

    /**
     * @return Default text size used.
     */
    float getDefaultTextSize();

    /**
     * @return Minimal text size used.
     */
    float getMinTextSize();

    /**
     * @return Maximal text size used.
     */
    float getMaxTextSize();
}
