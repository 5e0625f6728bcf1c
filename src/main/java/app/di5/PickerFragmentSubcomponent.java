/*
 * Injector for PickerFragment; its nested Factory creates one per fragment passed in.
 */
package app.di5;

import app.picker.PickerFragment;
import dagger.android.AndroidInjector;

public interface PickerFragmentSubcomponent extends AndroidInjector<PickerFragment> {
  interface Factory extends AndroidInjector.Factory<PickerFragment> { }
}
