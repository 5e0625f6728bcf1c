/*
 * Injector for EditEmployeeFragment; its nested Factory creates one from the fragment instance to
 * inject.
 */
package app.di5;

import app.employee.EditEmployeeFragment;
import dagger.android.AndroidInjector;

public interface EditEmployeeFragmentSubcomponent extends AndroidInjector<EditEmployeeFragment> {
  interface Factory extends AndroidInjector.Factory<EditEmployeeFragment> { }
}
