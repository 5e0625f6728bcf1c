// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import annotation.inspector.ConfigurationProperty;
import annotation.inspector.FileConfiguration;

/** Builder of the inspector configuration for embedded files. */
public class FileConfigurationBuilder extends BaseAnnotationConfigurationBuilder<FileConfiguration.FileBuilder> implements FileConfiguration.FileBuilder {
    public FileConfigurationBuilder() {
        super(ConfigurationProperty.ANNOTATION_NOTE);
        values.previewEnabled = false; // its configuration has no preview
    }
}
