/*
 * Injector for SharingActivity; its nested Factory creates one for a given activity.
 */
package app.di5;

import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.ui.sharing.SharingActivity;

public interface SharingActivitySubcomponent extends AndroidInjector<SharingActivity> {
  interface Factory extends AndroidInjector.Factory<SharingActivity> { }
}
