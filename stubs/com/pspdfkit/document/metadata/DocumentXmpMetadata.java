// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.document.metadata;

/** The document's XMP metadata. */
public class DocumentXmpMetadata {
}
