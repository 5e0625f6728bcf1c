package android.injection;

import dagger.android.DispatchingAndroidInjector;
import pf.b_2;

public final class DaggerApplicationMembersInjector implements b_2<DaggerApplication> {

  public static void injectAndroidInjector(DaggerApplication instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    // Sets the package-private field, so this class must stay in DaggerApplication's package.
    instance.androidInjector = androidInjector;
  }
}
