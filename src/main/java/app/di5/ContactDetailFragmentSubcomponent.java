/*
 * Dagger Android injector for ContactDetailFragment, whose nested Builder serves as its
 * AndroidInjector.Factory.
 */
package app.di5;

import app.contactdetail.ContactDetailFragment;
import dagger.android.AndroidInjector;

public interface ContactDetailFragmentSubcomponent extends AndroidInjector<ContactDetailFragment> {

    public interface Builder extends AndroidInjector.Factory<ContactDetailFragment> {
    }
}
