package app.contactdetail;

import app.auth.ProjectListController;

import pf.b_2;

/**
 * Fills the protected repository field from the same package.
 */
public final class ContactDetailFragmentInjector implements b_2<ContactDetailFragment> {
    public static void injectRepository(ContactDetailFragment instance, ProjectListController repository) {
        instance.repository = repository;
    }
}
