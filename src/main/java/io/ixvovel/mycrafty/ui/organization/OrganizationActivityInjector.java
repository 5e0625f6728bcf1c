/*
 * Dagger members injector for OrganizationActivity: injectMembers reads one value from each
 * provider and writes it straight into the activity's androidInjector and factory fields through
 * the two static helpers, which can also be called alone with ready values.
 */
package io.ixvovel.mycrafty.ui.organization;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import app.di.ViewModelFactory;

import javax.inject.Provider;

public final class OrganizationActivityInjector implements MembersInjector<OrganizationActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public OrganizationActivityInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(OrganizationActivity instance) {
    // The android injector is set before the view model factory, and each provider is read once
    // per call.
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectAndroidInjector(OrganizationActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectViewModelFactory(OrganizationActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
