package annotation.inspector;

/**
 * Common configuration properties used for setting thickness.
 */
public interface ThicknessPreviewConfiguration extends ThicknessConfiguration, PreviewConfiguration {

    /**
     * Narrows build() so results need no cast. Only the default thickness is settable; preview has
     * no setter.
     */
    interface ThicknessPreviewBuilder extends ThicknessBuilder<ThicknessPreviewBuilder>, BaseBuilder<ThicknessPreviewBuilder> {

        /**
         * Builds interface with configuration to use on sub-builders.
         *
         * @return Final {@link ThicknessPreviewConfiguration} with properties we set to this sub-builder.
         */
        ThicknessPreviewConfiguration build();
    }
}
