/*
 * Keeps one DocumentDescriptor, checked for null in the constructor and final afterwards, so
 * getDocumentDescriptor returns the instance that was passed in.
 */
package app.ui.tabs;

import com.pspdfkit.internal.Preconditions;
import com.pspdfkit.ui.DocumentDescriptor;

/**
 * Holder class for a document descriptor.
 */
public class DocumentDescriptorHolder {

    private final DocumentDescriptor documentDescriptor;

    public DocumentDescriptorHolder(DocumentDescriptor documentDescriptor) {
        Preconditions.checkNotNull(documentDescriptor, "documentDescriptor");
        this.documentDescriptor = documentDescriptor;
    }

    public DocumentDescriptor getDocumentDescriptor() {
        return documentDescriptor;
    }

}
