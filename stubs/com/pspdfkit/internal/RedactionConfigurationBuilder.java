// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import annotation.inspector.ConfigurationProperty;
import annotation.inspector.RedactionConfiguration;

/** Builder of the inspector configuration for redactions. */
public class RedactionConfigurationBuilder extends BaseAnnotationConfigurationBuilder<RedactionConfiguration.RedactionBuilder> implements RedactionConfiguration.RedactionBuilder {
    public RedactionConfigurationBuilder(android.content.Context context) {
        super(ConfigurationProperty.FILL_COLOR, ConfigurationProperty.OUTLINE_COLOR, ConfigurationProperty.OVERLAY_TEXT, ConfigurationProperty.REPEAT_OVERLAY_TEXT);
        values.color = android.graphics.Color.RED;
        values.fillColor = android.graphics.Color.BLACK;
    }
}
