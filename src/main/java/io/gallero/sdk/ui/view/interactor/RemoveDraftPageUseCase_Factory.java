package io.gallero.sdk.ui.view.interactor;

import cleanup.PageCleaner;

import qo.a_2;

import sf.d_2;

/**
 * New RemoveDraftPageUseCase per get(); it shares a PageCleaner with other use cases only if the
 * provider hands out the same one.
 */
public final class RemoveDraftPageUseCase_Factory implements d_2<RemoveDraftPageUseCase> {
  private final a_2<PageCleaner> cleanerProvider;

  public RemoveDraftPageUseCase_Factory(a_2<PageCleaner> cleanerProvider) {
    this.cleanerProvider = cleanerProvider;
  }

  @Override
  public RemoveDraftPageUseCase get() {
    return newInstance(cleanerProvider.get());
  }

  public static RemoveDraftPageUseCase_Factory create(a_2<PageCleaner> cleanerProvider) {
    return new RemoveDraftPageUseCase_Factory(cleanerProvider);
  }

  public static RemoveDraftPageUseCase newInstance(PageCleaner cleaner) {
    return new RemoveDraftPageUseCase(cleaner);
  }
}
