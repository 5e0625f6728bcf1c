/*
 * Creates a FilterDocumentPageUseCase for Dagger from a PageImageProcessor provider. The provider
 * is queried on every get() call, and each call returns a new use case.
 */
package io.gallero.sdk.ui.view.interactor;

import function.PageImageProcessor;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FilterDocumentPageUseCase_Factory implements Factory<FilterDocumentPageUseCase> {
  private final Provider<PageImageProcessor> pageProcessorProvider;

  public FilterDocumentPageUseCase_Factory(Provider<PageImageProcessor> pageProcessorProvider) {
    this.pageProcessorProvider = pageProcessorProvider;
  }

  @Override
  public FilterDocumentPageUseCase get() {
    return newInstance(pageProcessorProvider.get());
  }

  public static FilterDocumentPageUseCase_Factory create(
      Provider<PageImageProcessor> pageProcessorProvider) {
    return new FilterDocumentPageUseCase_Factory(pageProcessorProvider);
  }

  /**
   * Builds the use case straight from a ready processor, with no provider involved.
   */
  public static FilterDocumentPageUseCase newInstance(PageImageProcessor pageProcessor) {
    return new FilterDocumentPageUseCase(pageProcessor);
  }
}
