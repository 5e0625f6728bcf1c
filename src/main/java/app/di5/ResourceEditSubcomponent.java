/*
 * Injector for EditFeaturesFragment; its nested Factory creates one from the fragment instance to
 * inject.
 */
package app.di5;

import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.ui.resources.edit.EditFeaturesFragment;

public interface ResourceEditSubcomponent extends AndroidInjector<EditFeaturesFragment> {
  interface Factory extends AndroidInjector.Factory<EditFeaturesFragment> { }
}
