/*
 * Creates a RemovePageUseCase for Dagger from a PageCleaner provider. Each get() asks the provider
 * for a cleaner and builds a new use case with it.
 */
package io.gallero.sdk.ui.view.interactor;

import cleanup.PageCleaner;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RemovePageUseCase_Factory implements Factory<RemovePageUseCase> {
  private final Provider<PageCleaner> cleanerProvider;

  public RemovePageUseCase_Factory(Provider<PageCleaner> cleanerProvider) {
    this.cleanerProvider = cleanerProvider;
  }

  @Override
  public RemovePageUseCase get() {
    return newInstance(cleanerProvider.get());
  }

  public static RemovePageUseCase_Factory create(Provider<PageCleaner> cleanerProvider) {
    return new RemovePageUseCase_Factory(cleanerProvider);
  }

  /**
   * Static entry that builds the use case without a provider.
   */
  public static RemovePageUseCase newInstance(PageCleaner cleaner) {
    return new RemovePageUseCase(cleaner);
  }
}
