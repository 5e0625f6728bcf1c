// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.document.checkpoint;

/** Keeps recovery checkpoints of unsaved changes; not used by this stand-in. */
public class PdfDocumentCheckpointer {
}
