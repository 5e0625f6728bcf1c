// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.signatures;

/** Digital signature state of a document; documents opened here carry no validated signature. */
public class DocumentSignatureInfo {
    public boolean isSigned() {
        return false;
    }
}
