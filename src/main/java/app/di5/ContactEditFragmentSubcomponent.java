/*
 * Dagger Android injector for ContactEditFragment, with a Builder that is its
 * AndroidInjector.Factory.
 */
package app.di5;

import contacts.ContactEditFragment;
import dagger.android.AndroidInjector;

public interface ContactEditFragmentSubcomponent extends AndroidInjector<ContactEditFragment> {

    public interface Builder extends AndroidInjector.Factory<ContactEditFragment> {
    }
}
