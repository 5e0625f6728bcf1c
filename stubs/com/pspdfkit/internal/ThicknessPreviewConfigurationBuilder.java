// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import annotation.inspector.ConfigurationProperty;
import annotation.inspector.ThicknessPreviewConfiguration;

/** Builder of the inspector configuration for thickness pickers with preview. */
public class ThicknessPreviewConfigurationBuilder extends BaseAnnotationConfigurationBuilder<ThicknessPreviewConfiguration.ThicknessPreviewBuilder> implements ThicknessPreviewConfiguration.ThicknessPreviewBuilder {
    public ThicknessPreviewConfigurationBuilder() {
        super(ConfigurationProperty.THICKNESS);
    }
}
