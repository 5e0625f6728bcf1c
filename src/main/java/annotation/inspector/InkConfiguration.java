package annotation.inspector;

/**
 * Configuration of ink.
 */
public interface InkConfiguration extends ColorConfiguration, ThicknessConfiguration, PreviewConfiguration, AlphaConfiguration, FillColorConfiguration, AggregationConfiguration {

    /**
     * Narrows build() to InkConfiguration. Fill color and merge mode have no setter on this
     * builder.
     */
    interface InkBuilder extends AlphaBuilder<InkBuilder>, ThicknessBuilder<InkBuilder>, ColorBuilder<InkBuilder>, BaseBuilder<InkBuilder> {

        /**
         * Builds the {@link InkConfiguration} specified by set properties.
         *
         * @return {@link InkConfiguration}.
         */
        InkConfiguration build();
    }
}
