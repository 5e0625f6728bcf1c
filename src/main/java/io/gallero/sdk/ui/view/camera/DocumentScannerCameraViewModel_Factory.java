/*
 * Creates DocumentScannerCameraViewModel instances for Dagger from six providers: a contour
 * detector, use cases that save a taken picture, filter a page, remove a draft page and finalize
 * pages, and the dispatchers provider. create stores the providers without resolving them. get
 * resolves one value from each and hands them to newInstance, which passes them unchanged to the
 * constructor. The constructor's parameter order is fixed here, so adding or reordering a
 * dependency means changing the fields, both constructors' parameter lists, get and newInstance
 * together.
 */
package io.gallero.sdk.ui.view.camera;

import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.view.interactor.FilterDocumentPageUseCase;
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase;
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase;
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DocumentScannerCameraViewModel_Factory implements Factory<DocumentScannerCameraViewModel> {
  /**
   * Supplies the ContourDetector that newInstance passes on as its scanner argument, the first
   * constructor parameter.
   */
  private final Provider<ContourDetector> scannerProvider;

  private final Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider;

  private final Provider<FilterDocumentPageUseCase> filterDocumentPageUseCaseProvider;

  private final Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider;

  private final Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  public DocumentScannerCameraViewModel_Factory(Provider<ContourDetector> scannerProvider,
      Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider,
      Provider<FilterDocumentPageUseCase> filterDocumentPageUseCaseProvider,
      Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider,
      Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    this.scannerProvider = scannerProvider;
    this.saveTakenPictureUseCaseProvider = saveTakenPictureUseCaseProvider;
    this.filterDocumentPageUseCaseProvider = filterDocumentPageUseCaseProvider;
    this.removeDraftPageUseCaseProvider = removeDraftPageUseCaseProvider;
    this.finalizePagesUseCaseProvider = finalizePagesUseCaseProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public DocumentScannerCameraViewModel get() {
    // Providers are queried left to right, so any work done while obtaining the detector happens
    // before the use cases are obtained; each call returns a new view model.
    return newInstance(scannerProvider.get(), saveTakenPictureUseCaseProvider.get(), filterDocumentPageUseCaseProvider.get(), removeDraftPageUseCaseProvider.get(), finalizePagesUseCaseProvider.get(), dispatchersProvider.get());
  }

  public static DocumentScannerCameraViewModel_Factory create(
      Provider<ContourDetector> scannerProvider,
      Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider,
      Provider<FilterDocumentPageUseCase> filterDocumentPageUseCaseProvider,
      Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider,
      Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    return new DocumentScannerCameraViewModel_Factory(scannerProvider, saveTakenPictureUseCaseProvider, filterDocumentPageUseCaseProvider, removeDraftPageUseCaseProvider, finalizePagesUseCaseProvider, dispatchersProvider);
  }

  /**
   * Static, so the view model can be built from ready instances without any providers.
   */
  public static DocumentScannerCameraViewModel newInstance(ContourDetector scanner,
      SaveTakenPictureUseCase saveTakenPictureUseCase,
      FilterDocumentPageUseCase filterDocumentPageUseCase,
      RemoveDraftPageUseCase removeDraftPageUseCase, FinalizePagesUseCase finalizePagesUseCase,
      IDispatchersProvider dispatchersProvider) {
    return new DocumentScannerCameraViewModel(scanner, saveTakenPictureUseCase, filterDocumentPageUseCase, removeDraftPageUseCase, finalizePagesUseCase, dispatchersProvider);
  }
}
