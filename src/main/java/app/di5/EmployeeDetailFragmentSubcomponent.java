/*
 * Injector for EmployeeDetailFragment; its nested Factory creates one from the fragment instance
 * to inject.
 */
package app.di5;

import app.ui.employee.EmployeeDetailFragment;
import dagger.android.AndroidInjector;

public interface EmployeeDetailFragmentSubcomponent extends AndroidInjector<EmployeeDetailFragment> {
  interface Factory extends AndroidInjector.Factory<EmployeeDetailFragment> { }
}
