// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import annotation.inspector.ConfigurationProperty;
import annotation.inspector.LineInspectorConfig;

/** Builder of the inspector configuration for squares, circles and polygons. */
public class ShapeConfigurationBuilder extends BaseAnnotationConfigurationBuilder<LineInspectorConfig.LineInspectorBuilder> implements LineInspectorConfig.LineInspectorBuilder {
    public ShapeConfigurationBuilder(android.content.Context context, com.pspdfkit.ui.special_mode.controller.AnnotationTool tool) {
        super(ConfigurationProperty.COLOR, ConfigurationProperty.FILL_COLOR, ConfigurationProperty.THICKNESS, ConfigurationProperty.BORDER_STYLE, ConfigurationProperty.ANNOTATION_ALPHA, ConfigurationProperty.ANNOTATION_NOTE);
        values.borderStylePresets.add(com.pspdfkit.ui.inspector.views.BorderStylePreset.SOLID);
        values.borderStylePresets.add(com.pspdfkit.ui.inspector.views.BorderStylePreset.DASHED_3_3);
    }
}
