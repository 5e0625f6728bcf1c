/*
 * Writes the dispatching injector into a DaggerApplication's package-private field, which is the
 * value DaggerApplication checks after inject(this).
 */
package android.injection;

import dagger.android.DispatchingAndroidInjector;

public final class DaggerApplicationMembersInjector {

  public static void injectAndroidInjector(DaggerApplication instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
