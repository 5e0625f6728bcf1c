/*
 * Injector for SettingsContainerActivity; its nested Factory creates one from the activity
 * instance that needs injection.
 */
package app.di5;

import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.ui.company.settings.SettingsContainerActivity;

public interface SettingsContainerActivitySubcomponent extends AndroidInjector<SettingsContainerActivity> {
  interface Factory extends AndroidInjector.Factory<SettingsContainerActivity> { }
}
