/*
 * Creates a RemoveDraftPageUseCase for Dagger from a PageCleaner provider. The provider is asked
 * for a cleaner on every get() call, and each call builds a new use case.
 */
package io.gallero.sdk.ui.view.interactor;

import cleanup.PageCleaner;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RemoveDraftPageUseCase_Factory implements Factory<RemoveDraftPageUseCase> {
  private final Provider<PageCleaner> cleanerProvider;

  public RemoveDraftPageUseCase_Factory(Provider<PageCleaner> cleanerProvider) {
    this.cleanerProvider = cleanerProvider;
  }

  @Override
  public RemoveDraftPageUseCase get() {
    return newInstance(cleanerProvider.get());
  }

  public static RemoveDraftPageUseCase_Factory create(Provider<PageCleaner> cleanerProvider) {
    return new RemoveDraftPageUseCase_Factory(cleanerProvider);
  }

  /**
   * Static path for a caller that already holds a cleaner.
   */
  public static RemoveDraftPageUseCase newInstance(PageCleaner cleaner) {
    return new RemoveDraftPageUseCase(cleaner);
  }
}
