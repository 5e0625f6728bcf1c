/*
 * Injector for SettingsFragment; its nested Factory creates one for a given fragment.
 */
package app.di5;

import dagger.android.AndroidInjector;
import app.settings3.SettingsFragment;

public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
  interface Factory extends AndroidInjector.Factory<SettingsFragment> { }
}
