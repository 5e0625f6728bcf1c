// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import annotation.inspector.ConfigurationProperty;
import annotation.inspector.NoteConfiguration;

/** Builder of the inspector configuration for notes. */
public class NoteConfigurationBuilder extends BaseAnnotationConfigurationBuilder<NoteConfiguration.NoteBuilder> implements NoteConfiguration.NoteBuilder {
    public NoteConfigurationBuilder(android.content.Context context) {
        super(ConfigurationProperty.COLOR, ConfigurationProperty.NOTE_ICON);
        values.previewEnabled = false; // its configuration has no preview
        values.color = android.graphics.Color.YELLOW;
        java.util.Collections.addAll(values.availableIconNames, "Comment", "Help", "Insert", "Key", "NewParagraph", "Note", "Paragraph");
    }
}
