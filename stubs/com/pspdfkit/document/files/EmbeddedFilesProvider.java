// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.document.files;

/** The files embedded in a document; plain documents have none here. */
public class EmbeddedFilesProvider {
}
