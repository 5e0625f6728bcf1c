/*
 * Dagger Android subcomponent whose factory builds the member injector for AddEmployeeFragment.
 */
package app.di.tagging;

import dagger.android.AndroidInjector;

import employee.add.AddEmployeeFragment;

public interface TaggingFragmentSubcomponent extends AndroidInjector<AddEmployeeFragment> {

    interface Factory extends AndroidInjector.Factory<AddEmployeeFragment> {

    }
}
