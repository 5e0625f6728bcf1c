package annotation.inspector;

/**
 * Common configuration properties used for setting transparency.
 */
public interface ColorAlphaConfiguration extends ColorConfiguration, AlphaConfiguration {

    /**
     * Declares no build() override, so build() yields BaseConfiguration and callers must cast.
     */
    interface ColorAlphaBuilder extends ColorBuilder<ColorAlphaBuilder>, AlphaBuilder<ColorAlphaBuilder> {
    }
}
