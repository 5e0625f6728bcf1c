/*
 * Supplies new launcher and factory objects for the project, project creation and PDF signature
 * screens and for the contact detail fragment. Each static method returns a fresh instance on
 * every call. The matching factories in this package wrap these calls in a null check.
 */
package app.di5;

import io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity;
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectCreateActivity;
import io.ixvovel.mycrafty.ui.project.pdf_signature_activity.PdfSignatureActivity;
import app.contactdetail.ContactDetailFragment;

/**
 * Module which handles the building of other DI-Activity builders
 */
public final class ActivityBuilderModule {

    public static ProjectActivity.ProjectActivityLauncher provideProjectActivityBuilder() {
        return new ProjectActivity.ProjectActivityLauncher();
    }

    public static PdfSignatureActivity.PdfSignatureLauncher providePdfSignatureActivityBuilder() {
        return new PdfSignatureActivity.PdfSignatureLauncher();
    }

    /**
     * Called by ProjectBuilderProvider, so that factory yields a contact detail factory and not a
     * project launcher.
     */
    public static ContactDetailFragment.ContactDetailFactory provideContactDetailFactory() {
        return new ContactDetailFragment.ContactDetailFactory();
    }

    public static ProjectCreateActivity.ProjectCreateLauncher provideProjectCreateActivityBuilder() {
        return new ProjectCreateActivity.ProjectCreateLauncher();
    }
}
