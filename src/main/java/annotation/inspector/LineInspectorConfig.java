package annotation.inspector;

/**
 * Configuration with color, thickness, preview, alpha, border style and fill color properties.
 */
public interface LineInspectorConfig extends ColorConfiguration, ThicknessConfiguration, PreviewConfiguration, AlphaConfiguration, BorderStyleConfiguration, FillColorConfiguration {

    /**
     * Unlike ShapeInspectorBuilder, this has no line-end setter, and build() yields only
     * BaseConfiguration.
     */
    interface LineInspectorBuilder extends ColorBuilder<LineInspectorBuilder>, ThicknessBuilder<LineInspectorBuilder>, BaseBuilder<LineInspectorBuilder>, AlphaBuilder<LineInspectorBuilder> {

    }
}
