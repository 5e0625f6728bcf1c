package annotation.inspector;

/**
 * Common configuration properties used for setting thickness.
 */
public interface ThicknessConfiguration extends BaseConfiguration {

    /**
     * @return Default thickness used.
     */
    float getDefaultThickness();

    /**
     * @return Minimal thickness used.
     */
    float getMinThickness();

    /**
     * @return Maximal thickness used.
     */
    float getMaxThickness();

    /**
     * Builder for {@link ThicknessConfiguration}.
     *
     * @param <T> Concrete type of sub-builder extending this interface.
     */
    interface ThicknessBuilder<T> extends BaseBuilder<T> {

        /**
         * Sets default thickness used.
         *
         * @param defaultThickness Default thickness used.
         */
        T setDefaultThickness(float defaultThickness);
    }
}
