package app.di5;

import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.ui.gallero.GalleRoActivity;

/**
 * Member injector for GalleRoActivity; Factory.create receives the instance to inject.
 */
public interface GalleRoActivitySubcomponent extends AndroidInjector<GalleRoActivity> {
  interface Factory extends AndroidInjector.Factory<GalleRoActivity> { }
}
