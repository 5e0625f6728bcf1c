package io.gallero.sdk.ui.view.interactor;

import cleanup.PageCleaner;

import qo.a_2;

import sf.d_2;

/**
 * Same shape as the draft-page factory: one PageCleaner from the provider per get(), wrapped in a
 * new RemovePageUseCase.
 */
public final class RemovePageUseCase_Factory implements d_2<RemovePageUseCase> {
  private final a_2<PageCleaner> cleanerProvider;

  public RemovePageUseCase_Factory(a_2<PageCleaner> cleanerProvider) {
    this.cleanerProvider = cleanerProvider;
  }

  @Override
  public RemovePageUseCase get() {
    return newInstance(cleanerProvider.get());
  }

  public static RemovePageUseCase_Factory create(a_2<PageCleaner> cleanerProvider) {
    return new RemovePageUseCase_Factory(cleanerProvider);
  }

  public static RemovePageUseCase newInstance(PageCleaner cleaner) {
    return new RemovePageUseCase(cleaner);
  }
}
