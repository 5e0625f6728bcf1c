// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import annotation.inspector.ConfigurationProperty;
import annotation.inspector.StampConfiguration;

/** Builder of the inspector configuration for stamps. */
public class StampConfigurationBuilder extends BaseAnnotationConfigurationBuilder<StampConfiguration.StampBuilder> implements StampConfiguration.StampBuilder {
    public StampConfigurationBuilder(android.content.Context context) {
        super(ConfigurationProperty.ANNOTATION_NOTE);
        values.previewEnabled = false; // its configuration has no preview
        for (String title : new String[]{"Approved", "NotApproved", "Draft", "Final", "Completed", "Confidential"}) {
            values.stamps.add(new com.pspdfkit.annotations.stamps.StampPickerItem(title));
        }
    }
}
