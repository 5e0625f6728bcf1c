// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.instant.client;

/** Instant needs an Instant server, which is not available here. */
public class InstantDocumentDescriptor {
}
