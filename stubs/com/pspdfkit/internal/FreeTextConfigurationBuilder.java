// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import annotation.inspector.ConfigurationProperty;
import annotation.inspector.FreeTextConfiguration;

/** Builder of the inspector configuration for free text annotations. */
public class FreeTextConfigurationBuilder extends BaseAnnotationConfigurationBuilder<FreeTextConfiguration.FreeTextBuilder> implements FreeTextConfiguration.FreeTextBuilder {
    public FreeTextConfigurationBuilder(android.content.Context context) {
        super(ConfigurationProperty.COLOR, ConfigurationProperty.FILL_COLOR, ConfigurationProperty.TEXT_SIZE, ConfigurationProperty.FONT, ConfigurationProperty.ANNOTATION_ALPHA);
        values.color = android.graphics.Color.BLACK;
        values.availableFonts.add(new com.pspdfkit.ui.fonts.Font("Sans", android.graphics.Typeface.SANS_SERIF));
        values.availableFonts.add(new com.pspdfkit.ui.fonts.Font("Serif", android.graphics.Typeface.SERIF));
        values.font = values.availableFonts.get(0);
    }
}
