/*
 * Injector for MCAPushService; its nested Factory creates one for a given service instance.
 */
package app.di5;

import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.service.MCAPushService;

public interface MCAPushServiceSubcomponent extends AndroidInjector<MCAPushService> {
  interface Factory extends AndroidInjector.Factory<MCAPushService> { }
}
