/*
 * Injects BillingAddressFragment's presenter for Dagger. injectMembers takes a
 * ProjectListController from the provider on each call and passes it to injectPresenter, which
 * writes the protected field directly; that only works because the injector shares the fragment's
 * package.
 */
package ui.billing;

import app.auth.ProjectListController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillingAddressFragment_MembersInjector
    implements MembersInjector<BillingAddressFragment> {
  private final Provider<ProjectListController> presenterProvider;

  public BillingAddressFragment_MembersInjector(Provider<ProjectListController> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BillingAddressFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BillingAddressFragment instance,
                                     ProjectListController presenter) {
    instance.presenter = presenter;
  }
}
