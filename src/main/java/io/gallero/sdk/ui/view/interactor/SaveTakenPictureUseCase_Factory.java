package io.gallero.sdk.ui.view.interactor;

import qo.a_2;

import sf.d_2;

import app.blobs.strategy.PageCreator;

/**
 * Mirrors the camera-frame factory with the same PageCreator dependency, but yields a new
 * SaveTakenPictureUseCase per get().
 */
public final class SaveTakenPictureUseCase_Factory implements d_2<SaveTakenPictureUseCase> {
  private final a_2<PageCreator> draftSnapRepositoryProvider;

  public SaveTakenPictureUseCase_Factory(a_2<PageCreator> draftSnapRepositoryProvider) {
    this.draftSnapRepositoryProvider = draftSnapRepositoryProvider;
  }

  @Override
  public SaveTakenPictureUseCase get() {
    return newInstance(draftSnapRepositoryProvider.get());
  }

  public static SaveTakenPictureUseCase_Factory create(
      a_2<PageCreator> draftSnapRepositoryProvider) {
    return new SaveTakenPictureUseCase_Factory(draftSnapRepositoryProvider);
  }

  /**
   * Bypasses the provider when a PageCreator is already available.
   */
  public static SaveTakenPictureUseCase newInstance(PageCreator draftSnapRepository) {
    return new SaveTakenPictureUseCase(draftSnapRepository);
  }
}
