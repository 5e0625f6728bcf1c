// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import annotation.inspector.ConfigurationProperty;
import annotation.inspector.ColorAlphaConfiguration;

/** Builder of the inspector configuration for text markup (highlight, strike out, underline, squiggly). */
public class MarkupConfigurationBuilder extends BaseAnnotationConfigurationBuilder<ColorAlphaConfiguration.ColorAlphaBuilder> implements ColorAlphaConfiguration.ColorAlphaBuilder {
    public MarkupConfigurationBuilder(android.content.Context context, com.pspdfkit.ui.special_mode.controller.AnnotationTool tool) {
        super(ConfigurationProperty.COLOR, ConfigurationProperty.ANNOTATION_ALPHA, ConfigurationProperty.ANNOTATION_NOTE);
        values.previewEnabled = false; // its configuration has no preview
        values.color = tool == com.pspdfkit.ui.special_mode.controller.AnnotationTool.HIGHLIGHT ? android.graphics.Color.YELLOW : android.graphics.Color.RED;
    }
}
