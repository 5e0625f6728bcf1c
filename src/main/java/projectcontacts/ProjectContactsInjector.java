/*
 * Static setters write the presenter factory and the navigator straight into a
 * ProjectContactsFragment, so those protected fields must stay visible to this package.
 */
package projectcontacts;

import app.auth.ProjectListController;

import app.contactdetail.ContactDetailFragment;

import dagger.MembersInjector;

public final class ProjectContactsInjector {
    public static void injectPresenter(ProjectContactsFragment instance,
                                       ContactDetailFragment.ContactDetailFactory presenter) {
        instance.presenter = presenter;
    }

    public static void injectNavigator(ProjectContactsFragment instance,
                                       ProjectListController navigator) {
        instance.navigator = navigator;
    }
}
