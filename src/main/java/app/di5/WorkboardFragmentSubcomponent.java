/*
 * Injector for WorkboardFragment; its nested Factory creates one for a given fragment.
 */
package app.di5;

import dagger.android.AndroidInjector;
import ui.workboard.WorkboardFragment;

public interface WorkboardFragmentSubcomponent extends AndroidInjector<WorkboardFragment> {
  interface Factory extends AndroidInjector.Factory<WorkboardFragment> { }
}
