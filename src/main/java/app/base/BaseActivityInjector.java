package app.base;

import dagger.android.DispatchingAndroidInjector;

import injector.MembersInjector;

public final class BaseActivityInjector implements MembersInjector<BaseInjectActivity> {
  /**
   * Writes the package-private field directly, so this class has to stay in app.base.
   */
  public static void injectAndroidInjector(final BaseInjectActivity instance,
      final DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
