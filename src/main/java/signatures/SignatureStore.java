/*
 * Storage contract for PSPDFKit signatures: add one, replace the whole list, or read them all;
 * every method may throw.
 */
package signatures;

import com.pspdfkit.signatures.Signature;

import java.util.List;

public interface SignatureStore {
    void addSignature(final Signature signature) throws Exception;
    void replaceSignatures(final List<Signature> newSignatures) throws Exception;
    List<Signature> getSignatures() throws Exception;
}
