package io.gallero.sdk.ui.view.interactor;

import qo.a_2;

import sf.d_2;

import app.blobs.strategy.PageProcessor;

/**
 * Each get() builds a new FinalizePagesUseCase around the PageProcessor the provider returns at
 * that moment.
 */
public final class FinalizePagesUseCase_Factory implements d_2<FinalizePagesUseCase> {
  private final a_2<PageProcessor> pageStorageProcessorProvider;

  public FinalizePagesUseCase_Factory(a_2<PageProcessor> pageStorageProcessorProvider) {
    this.pageStorageProcessorProvider = pageStorageProcessorProvider;
  }

  @Override
  public FinalizePagesUseCase get() {
    return newInstance(pageStorageProcessorProvider.get());
  }

  public static FinalizePagesUseCase_Factory create(
      a_2<PageProcessor> pageStorageProcessorProvider) {
    return new FinalizePagesUseCase_Factory(pageStorageProcessorProvider);
  }

  /**
   * Constructs directly, bypassing the provider.
   */
  public static FinalizePagesUseCase newInstance(PageProcessor pageProcessor) {
    return new FinalizePagesUseCase(pageProcessor);
  }
}
