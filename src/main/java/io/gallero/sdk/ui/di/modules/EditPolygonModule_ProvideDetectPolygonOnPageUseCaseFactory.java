/*
 * Supplies a DetectPolygonOnPageUseCase built by EditPolygonModule from a ContourDetector and a
 * PageImageProvider. Both Providers are stored at construction and read only inside get. get hands
 * the values to the static provideDetectPolygonOnPageUseCase, which calls the module and throws
 * NullPointerException on a null result.
 */
package io.gallero.sdk.ui.di.modules;

import app.blobs.strategy.PageImageProvider;

import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory implements Factory<DetectPolygonOnPageUseCase> {
  private final EditPolygonModule module;

  private final Provider<ContourDetector> contourDetectorProvider;

  /**
   * Holds the PageImageProvider source; its value is passed through unchanged to the module's
   * pageFileStorage parameter.
   */
  private final Provider<PageImageProvider> pageFileStorageProvider;

  public EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory(EditPolygonModule module,
      Provider<ContourDetector> contourDetectorProvider,
      Provider<PageImageProvider> pageFileStorageProvider) {
    this.module = module;
    this.contourDetectorProvider = contourDetectorProvider;
    this.pageFileStorageProvider = pageFileStorageProvider;
  }

  public static EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory create(
      EditPolygonModule module, Provider<ContourDetector> contourDetectorProvider,
      Provider<PageImageProvider> pageFileStorageProvider) {
    return new EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory(module, contourDetectorProvider, pageFileStorageProvider);
  }

  public static DetectPolygonOnPageUseCase provideDetectPolygonOnPageUseCase(
      EditPolygonModule instance, ContourDetector contourDetector,
      PageImageProvider pageFileStorage) {
    return Preconditions.checkNotNull(instance.provideDetectPolygonOnPageUseCase(contourDetector, pageFileStorage));
  }

  @Override
  public DetectPolygonOnPageUseCase get() {
    // On each call the contour detector is resolved before the page image provider, and both are
    // requested anew.
    return provideDetectPolygonOnPageUseCase(module, contourDetectorProvider.get(), pageFileStorageProvider.get());
  }
}
