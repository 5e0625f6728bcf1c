// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import annotation.inspector.ConfigurationProperty;
import annotation.inspector.InkConfiguration;

/** Builder of the inspector configuration for ink (pen) annotations. */
public class InkConfigurationBuilder extends BaseAnnotationConfigurationBuilder<InkConfiguration.InkBuilder> implements InkConfiguration.InkBuilder {
    public InkConfigurationBuilder(android.content.Context context) {
        super(ConfigurationProperty.COLOR, ConfigurationProperty.THICKNESS, ConfigurationProperty.ANNOTATION_ALPHA, ConfigurationProperty.ANNOTATION_NOTE);
    }
}
