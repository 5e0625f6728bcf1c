/*
 * Builds the document scanner camera ViewModel from a ContourDetector, a dispatchers provider and
 * use cases for saving a taken picture, filtering a page, removing a draft page and finalizing
 * pages. The seven constructor arguments are stored unchanged, and nothing is resolved until get
 * runs. get pulls one value from each of the six Providers and passes them, with the
 * DocumentScannerModule, to the static provideDocumentScannerCameraViewModel. That method
 * delegates to the module and throws NullPointerException if it gets null back.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.view.interactor.FilterDocumentPageUseCase;
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase;
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase;
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory implements Factory<ViewModel> {
  private final DocumentScannerModule module;

  private final Provider<ContourDetector> contourDetectorProvider;

  private final Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider;

  private final Provider<FilterDocumentPageUseCase> filterDocumentPageUseCaseProvider;

  private final Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider;

  private final Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  public DocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory(
      DocumentScannerModule module, Provider<ContourDetector> contourDetectorProvider,
      Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider,
      Provider<FilterDocumentPageUseCase> filterDocumentPageUseCaseProvider,
      Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider,
      Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    this.module = module;
    this.contourDetectorProvider = contourDetectorProvider;
    this.saveTakenPictureUseCaseProvider = saveTakenPictureUseCaseProvider;
    this.filterDocumentPageUseCaseProvider = filterDocumentPageUseCaseProvider;
    this.removeDraftPageUseCaseProvider = removeDraftPageUseCaseProvider;
    this.finalizePagesUseCaseProvider = finalizePagesUseCaseProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  /**
   * Takes the same arguments, in the same order, as the constructor. No provider is called here,
   * so a failing dependency only shows up at get.
   */
  public static DocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory create(
      DocumentScannerModule module, Provider<ContourDetector> contourDetectorProvider,
      Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider,
      Provider<FilterDocumentPageUseCase> filterDocumentPageUseCaseProvider,
      Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider,
      Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    return new DocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory(module, contourDetectorProvider, saveTakenPictureUseCaseProvider, filterDocumentPageUseCaseProvider, removeDraftPageUseCaseProvider, finalizePagesUseCaseProvider, dispatchersProvider);
  }

  /**
   * The last parameter is named dispatchers here; it receives the same IDispatchersProvider value
   * that get resolves from dispatchersProvider. A null result from the module makes
   * Preconditions.checkNotNull throw.
   */
  public static ViewModel provideDocumentScannerCameraViewModel(
      DocumentScannerModule instance, ContourDetector contourDetector,
      SaveTakenPictureUseCase saveTakenPictureUseCase,
      FilterDocumentPageUseCase filterDocumentPageUseCase,
      RemoveDraftPageUseCase removeDraftPageUseCase,
      FinalizePagesUseCase finalizePagesUseCase, IDispatchersProvider dispatchers) {
    return Preconditions.checkNotNull(instance.provideDocumentScannerCameraViewModel(contourDetector, saveTakenPictureUseCase, filterDocumentPageUseCase, removeDraftPageUseCase, finalizePagesUseCase, dispatchers));
  }

  @Override
  public ViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried as contour
    // detector, save, filter, remove, finalize, dispatchers. If any provider throws, the ones
    // after it are not called and no ViewModel is built.
    return provideDocumentScannerCameraViewModel(module, contourDetectorProvider.get(), saveTakenPictureUseCaseProvider.get(), filterDocumentPageUseCaseProvider.get(), removeDraftPageUseCaseProvider.get(), finalizePagesUseCaseProvider.get(), dispatchersProvider.get());
  }
}
