// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui.signatures;

/** What the picker recorded while the signature was drawn. */
public class SignatureUiData {
}
