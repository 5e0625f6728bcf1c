/*
 * Creates a builder for thickness-with-preview configurations, whose build() returns
 * ThicknessPreviewConfiguration directly.
 */
package annotation.inspector;

import com.pspdfkit.internal.ThicknessPreviewConfigurationBuilder;

/**
 * Factory for creating {@link ThicknessPreviewConfiguration}
 */
public final class ThicknessConfigFactory {

    /**
     * Takes no Context, and each call returns a new builder.
     */
    public static ThicknessPreviewConfiguration.ThicknessPreviewBuilder create() {
        return new ThicknessPreviewConfigurationBuilder();
    }
}
