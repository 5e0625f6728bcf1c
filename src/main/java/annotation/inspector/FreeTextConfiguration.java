/*
 * Merges the free-text settings interfaces into one type; ColorConfiguration and
 * FillColorConfiguration declare the same customColorPickerEnabled(), so one implementation
 * answers both.
 */
package annotation.inspector;

/**
 * Configuration of free text.
 */
public interface FreeTextConfiguration extends ColorConfiguration, FillColorConfiguration, PreviewConfiguration, AlphaConfiguration, ThicknessConfiguration, TextSizeConfiguration, BorderStyleConfiguration, LineEndsConfiguration, FontConfiguration, ResizingConfiguration {

    /**
     * Only color, alpha, thickness and line ends have setters, and build() still returns
     * BaseConfiguration.
     */
    interface FreeTextBuilder extends ColorBuilder<FreeTextBuilder>, BaseBuilder<FreeTextBuilder>, AlphaBuilder<FreeTextBuilder>, ThicknessBuilder<FreeTextBuilder>, LineEndsBuilder<FreeTextBuilder> {
    }
}
