package io.gallero.sdk.ui.view.interactor;

import function.PageImageProcessor;

import qo.a_2;

import sf.d_2;

/**
 * Creates a new FilterDocumentPageUseCase per get(); whether page processors are shared depends on
 * what the provider returns.
 */
public final class FilterDocumentPageUseCase_Factory implements d_2<FilterDocumentPageUseCase> {
  private final a_2<PageImageProcessor> pageProcessorProvider;

  public FilterDocumentPageUseCase_Factory(a_2<PageImageProcessor> pageProcessorProvider) {
    this.pageProcessorProvider = pageProcessorProvider;
  }

  @Override
  public FilterDocumentPageUseCase get() {
    return newInstance(pageProcessorProvider.get());
  }

  public static FilterDocumentPageUseCase_Factory create(
      a_2<PageImageProcessor> pageProcessorProvider) {
    return new FilterDocumentPageUseCase_Factory(pageProcessorProvider);
  }

  /**
   * Direct construction without a provider.
   */
  public static FilterDocumentPageUseCase newInstance(PageImageProcessor pageProcessor) {
    return new FilterDocumentPageUseCase(pageProcessor);
  }
}
