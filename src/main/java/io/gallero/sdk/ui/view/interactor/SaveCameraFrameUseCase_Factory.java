package io.gallero.sdk.ui.view.interactor;

import qo.a_2;

import sf.d_2;

import app.blobs.strategy.PageCreator;

/**
 * Each get() wraps the PageCreator currently returned by the provider in a new
 * SaveCameraFrameUseCase; nothing is cached.
 */
public final class SaveCameraFrameUseCase_Factory implements d_2<SaveCameraFrameUseCase> {
  private final a_2<PageCreator> draftSnapRepositoryProvider;

  public SaveCameraFrameUseCase_Factory(a_2<PageCreator> draftSnapRepositoryProvider) {
    this.draftSnapRepositoryProvider = draftSnapRepositoryProvider;
  }

  @Override
  public SaveCameraFrameUseCase get() {
    return newInstance(draftSnapRepositoryProvider.get());
  }

  public static SaveCameraFrameUseCase_Factory create(
      a_2<PageCreator> draftSnapRepositoryProvider) {
    return new SaveCameraFrameUseCase_Factory(draftSnapRepositoryProvider);
  }

  /**
   * Direct construction for callers already holding a PageCreator.
   */
  public static SaveCameraFrameUseCase newInstance(PageCreator draftSnapRepository) {
    return new SaveCameraFrameUseCase(draftSnapRepository);
  }
}
