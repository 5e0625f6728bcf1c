/*
 * Injector for WorkTypeSelectionFragment; its nested Factory creates one from the fragment
 * instance to inject.
 */
package app.di5;

import dagger.android.AndroidInjector;
import worktype.WorkTypeSelectionFragment;

public interface WorkTypeSelectionFragmentSubcomponent extends AndroidInjector<WorkTypeSelectionFragment> {
  interface Factory extends AndroidInjector.Factory<WorkTypeSelectionFragment> { }
}
