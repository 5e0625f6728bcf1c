/*
 * Creates SaveTakenPictureUseCase instances for Dagger from a PageCreator provider. Every get()
 * queries the provider and constructs a new use case, so no instance is reused by this factory.
 */
package io.gallero.sdk.ui.view.interactor;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.blobs.strategy.PageCreator;

public final class SaveTakenPictureUseCase_Factory implements Factory<SaveTakenPictureUseCase> {
  private final Provider<PageCreator> draftSnapRepositoryProvider;

  public SaveTakenPictureUseCase_Factory(Provider<PageCreator> draftSnapRepositoryProvider) {
    this.draftSnapRepositoryProvider = draftSnapRepositoryProvider;
  }

  @Override
  public SaveTakenPictureUseCase get() {
    return newInstance(draftSnapRepositoryProvider.get());
  }

  public static SaveTakenPictureUseCase_Factory create(
      Provider<PageCreator> draftSnapRepositoryProvider) {
    return new SaveTakenPictureUseCase_Factory(draftSnapRepositoryProvider);
  }

  /**
   * Builds the use case directly from a PageCreator without going through any provider.
   */
  public static SaveTakenPictureUseCase newInstance(PageCreator draftSnapRepository) {
    return new SaveTakenPictureUseCase(draftSnapRepository);
  }
}
