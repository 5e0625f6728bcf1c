/*
 * Dagger Android injector for ProjectContactsFragment instances, whose nested Builder serves as
 * its AndroidInjector.Factory.
 */
package app.di5;

import dagger.android.AndroidInjector;
import projectcontacts.ProjectContactsFragment;

public interface ProjectContactsFragmentSubcomponent extends AndroidInjector<projectcontacts.ProjectContactsFragment> {

    public interface Builder extends AndroidInjector.Factory<projectcontacts.ProjectContactsFragment> {
    }
}
