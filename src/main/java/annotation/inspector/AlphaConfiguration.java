package annotation.inspector;

/**
 * Common configuration properties used for setting alpha value.
 */
public interface AlphaConfiguration extends BaseConfiguration {

    /**
     * @return Default alpha value used.
     */
    float getDefaultAlpha();

    /**
     * @return Minimal alpha value used.
     */
    float getMinAlpha();

    /**
     * @return Maximal alpha value used.
     */
    float getMaxAlpha();

    /**
     * Builder for {@link AlphaConfiguration}
     *
     * @param <T> Concrete type of sub-builder extending this interface.
     */
    interface AlphaBuilder<T> extends BaseBuilder<T> {

        /**
         * Sets default alpha used.
         *
         * @param defaultAlpha Default alpha value used.
         */
        T setDefaultAlpha(float defaultAlpha);
    }
}
