// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import annotation.inspector.ConfigurationProperty;
import annotation.inspector.SoundConfiguration;

/** Builder of the inspector configuration for sound annotations. */
public class SoundConfigurationBuilder extends BaseAnnotationConfigurationBuilder<SoundConfiguration.SoundBuilder> implements SoundConfiguration.SoundBuilder {
    public SoundConfigurationBuilder() {
        super();
        values.previewEnabled = false; // its configuration has no preview
    }
}
