package annotation.inspector;

/**
 * Configuration with color, thickness, preview, alpha, border style, fill color and line end properties.
 */
public interface ShapeInspectorConfig extends ColorConfiguration, ThicknessConfiguration, PreviewConfiguration, AlphaConfiguration, BorderStyleConfiguration, FillColorConfiguration, LineEndsConfiguration {

    /**
     * Adds a line-end setter to the shape builders. Its build() narrows the result, so callers
     * need no cast to ShapeInspectorConfig.
     */
    interface ShapeInspectorBuilder extends ColorBuilder<ShapeInspectorBuilder>, ThicknessBuilder<ShapeInspectorBuilder>, BaseBuilder<ShapeInspectorBuilder>, AlphaBuilder<ShapeInspectorBuilder>, LineEndsBuilder<ShapeInspectorBuilder> {

        /**
         * Builds the {@link ShapeInspectorConfig} specified by set properties.
         *
         * @return {@link ShapeInspectorConfig}.
         */
        ShapeInspectorConfig build();
    }
}
