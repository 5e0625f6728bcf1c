/*
 * Creates FinalizePagesUseCase instances for Dagger. Each get() reads a PageProcessor from the
 * stored provider and passes it to newInstance, so every call yields a new use case.
 */
package io.gallero.sdk.ui.view.interactor;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.blobs.strategy.PageProcessor;

public final class FinalizePagesUseCase_Factory implements Factory<FinalizePagesUseCase> {
  /**
   * Typed as a PageProcessor provider; its value becomes the use case's only constructor argument.
   */
  private final Provider<PageProcessor> pageStorageProcessorProvider;

  public FinalizePagesUseCase_Factory(Provider<PageProcessor> pageStorageProcessorProvider) {
    this.pageStorageProcessorProvider = pageStorageProcessorProvider;
  }

  @Override
  public FinalizePagesUseCase get() {
    return newInstance(pageStorageProcessorProvider.get());
  }

  public static FinalizePagesUseCase_Factory create(
      Provider<PageProcessor> pageStorageProcessorProvider) {
    return new FinalizePagesUseCase_Factory(pageStorageProcessorProvider);
  }

  public static FinalizePagesUseCase newInstance(PageProcessor pageProcessor) {
    return new FinalizePagesUseCase(pageProcessor);
  }
}
