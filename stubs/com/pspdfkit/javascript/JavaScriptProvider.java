// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.javascript;

/** Runs the document's JavaScript; the stand-in runs none. */
public class JavaScriptProvider {
}
