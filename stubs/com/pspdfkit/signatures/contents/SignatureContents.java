// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.signatures.contents;

/** Custom contents of a digital signature, produced by a signer. */
public interface SignatureContents {
}
