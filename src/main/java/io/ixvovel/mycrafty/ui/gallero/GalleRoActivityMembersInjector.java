package io.ixvovel.mycrafty.ui.gallero;

import app.di.ViewModelFactory;

import dagger.android.DispatchingAndroidInjector;

/**
 * Writes the package-private fields directly, which is why GalleRoActivity keeps them non-private.
 */
public final class GalleRoActivityMembersInjector {
  public static void injectAndroidInjector(GalleRoActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectViewModelFactory(GalleRoActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
