/*
 * Injector for SettingsActivity; its nested Factory creates one from the activity instance to
 * inject.
 */
package app.di5;

import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.ui.settings.activity.SettingsActivity;

public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
  interface Factory extends AndroidInjector.Factory<SettingsActivity> { }
}
