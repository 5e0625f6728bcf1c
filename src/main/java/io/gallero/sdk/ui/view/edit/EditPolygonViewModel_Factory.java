/*
 * Builds EditPolygonViewModel instances for Dagger from providers of the Page being edited, a
 * crop-and-rotate use case, a polygon-detection use case and the dispatchers provider. get draws
 * one value from each provider and forwards them through newInstance to the constructor in that
 * same order. Because the Page comes from a provider, each get binds the new view model to
 * whatever page that provider returns at that moment.
 */
package io.gallero.sdk.ui.view.edit;

import io.gallero.sdk.persistence.Page;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase;
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EditPolygonViewModel_Factory implements Factory<EditPolygonViewModel> {
  /**
   * The page is an injected dependency, so the graph holding this provider decides which page a
   * given view model edits.
   */
  private final Provider<Page> pageProvider;

  private final Provider<CropAndRotateUseCase> cropAndRotateUseCaseProvider;

  private final Provider<DetectPolygonOnPageUseCase> detectPolygonOnPageUseCaseProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  public EditPolygonViewModel_Factory(Provider<Page> pageProvider,
      Provider<CropAndRotateUseCase> cropAndRotateUseCaseProvider,
      Provider<DetectPolygonOnPageUseCase> detectPolygonOnPageUseCaseProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    this.pageProvider = pageProvider;
    this.cropAndRotateUseCaseProvider = cropAndRotateUseCaseProvider;
    this.detectPolygonOnPageUseCaseProvider = detectPolygonOnPageUseCaseProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public EditPolygonViewModel get() {
    // The page is read first and the dispatchers last; every call yields a separate view model.
    return newInstance(pageProvider.get(), cropAndRotateUseCaseProvider.get(), detectPolygonOnPageUseCaseProvider.get(), dispatchersProvider.get());
  }

  public static EditPolygonViewModel_Factory create(Provider<Page> pageProvider,
      Provider<CropAndRotateUseCase> cropAndRotateUseCaseProvider,
      Provider<DetectPolygonOnPageUseCase> detectPolygonOnPageUseCaseProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    return new EditPolygonViewModel_Factory(pageProvider, cropAndRotateUseCaseProvider, detectPolygonOnPageUseCaseProvider, dispatchersProvider);
  }

  public static EditPolygonViewModel newInstance(Page page,
      CropAndRotateUseCase cropAndRotateUseCase,
      DetectPolygonOnPageUseCase detectPolygonOnPageUseCase,
      IDispatchersProvider dispatchersProvider) {
    // Passes the arguments through unchecked, so whatever the caller or the providers supply
    // reaches the constructor as is.
    return new EditPolygonViewModel(page, cropAndRotateUseCase, detectPolygonOnPageUseCase, dispatchersProvider);
  }
}
