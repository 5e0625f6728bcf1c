/*
 * Supplies a CropAndRotateUseCase built by EditPolygonModule from a PageImageProcessor, which is
 * fetched from its Provider only when get is called.
 */
package io.gallero.sdk.ui.di.modules;

import function.PageImageProcessor;

import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditPolygonModule_ProvideCropAndRotateUseCaseFactory implements Factory<CropAndRotateUseCase> {
  private final EditPolygonModule module;

  private final Provider<PageImageProcessor> pageProcessorProvider;

  public EditPolygonModule_ProvideCropAndRotateUseCaseFactory(EditPolygonModule module,
      Provider<PageImageProcessor> pageProcessorProvider) {
    this.module = module;
    this.pageProcessorProvider = pageProcessorProvider;
  }

  public static EditPolygonModule_ProvideCropAndRotateUseCaseFactory create(
      EditPolygonModule module, Provider<PageImageProcessor> pageProcessorProvider) {
    return new EditPolygonModule_ProvideCropAndRotateUseCaseFactory(module, pageProcessorProvider);
  }

  public static CropAndRotateUseCase provideCropAndRotateUseCase(EditPolygonModule instance,
      PageImageProcessor pageProcessor) {
    // The module's result is checked with Preconditions.checkNotNull, so a null use case fails
    // here with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideCropAndRotateUseCase(pageProcessor));
  }

  @Override
  public CropAndRotateUseCase get() {
    // The page processor provider is queried again on every call.
    return provideCropAndRotateUseCase(module, pageProcessorProvider.get());
  }
}
