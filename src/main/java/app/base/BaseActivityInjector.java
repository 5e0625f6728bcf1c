/*
 * Sets a BaseInjectActivity's package-private androidInjector field, which its androidInjector()
 * method then returns.
 */
package app.base;

import dagger.android.DispatchingAndroidInjector;


public final class BaseActivityInjector {
  public static void injectAndroidInjector(final BaseInjectActivity instance,
      final DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
