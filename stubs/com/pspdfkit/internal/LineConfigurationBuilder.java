// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import annotation.inspector.ConfigurationProperty;
import annotation.inspector.ShapeInspectorConfig;

/** Builder of the inspector configuration for lines and polylines. */
public class LineConfigurationBuilder extends BaseAnnotationConfigurationBuilder<ShapeInspectorConfig.ShapeInspectorBuilder> implements ShapeInspectorConfig.ShapeInspectorBuilder {
    public LineConfigurationBuilder(android.content.Context context, com.pspdfkit.ui.special_mode.controller.AnnotationTool tool) {
        super(ConfigurationProperty.COLOR, ConfigurationProperty.THICKNESS, ConfigurationProperty.BORDER_STYLE, ConfigurationProperty.LINE_ENDS, ConfigurationProperty.LINE_ENDS_FILL_COLOR, ConfigurationProperty.ANNOTATION_ALPHA, ConfigurationProperty.ANNOTATION_NOTE);
        values.borderStylePresets.add(com.pspdfkit.ui.inspector.views.BorderStylePreset.SOLID);
        values.borderStylePresets.add(com.pspdfkit.ui.inspector.views.BorderStylePreset.DASHED_3_3);
    }
}
