/*
 * Sets the fragment's repository field from outside; the fragment never assigns it itself.
 */
package app.contactdetail;

import app.auth.ProjectListController;


public final class ContactDetailFragmentInjector {
    public static void injectRepository(ContactDetailFragment instance, ProjectListController repository) {
        instance.repository = repository;
    }
}
