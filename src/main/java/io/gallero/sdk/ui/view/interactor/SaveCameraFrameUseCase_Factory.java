/*
 * Creates SaveCameraFrameUseCase instances for Dagger from a PageCreator provider. Each get() call
 * reads the provider once and builds a new use case with the result.
 */
package io.gallero.sdk.ui.view.interactor;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.blobs.strategy.PageCreator;

public final class SaveCameraFrameUseCase_Factory implements Factory<SaveCameraFrameUseCase> {
  private final Provider<PageCreator> draftSnapRepositoryProvider;

  public SaveCameraFrameUseCase_Factory(Provider<PageCreator> draftSnapRepositoryProvider) {
    this.draftSnapRepositoryProvider = draftSnapRepositoryProvider;
  }

  @Override
  public SaveCameraFrameUseCase get() {
    return newInstance(draftSnapRepositoryProvider.get());
  }

  public static SaveCameraFrameUseCase_Factory create(
      Provider<PageCreator> draftSnapRepositoryProvider) {
    return new SaveCameraFrameUseCase_Factory(draftSnapRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a PageCreator, skipping the provider entirely.
   */
  public static SaveCameraFrameUseCase newInstance(PageCreator draftSnapRepository) {
    return new SaveCameraFrameUseCase(draftSnapRepository);
  }
}
