/*
 * Builds a CheckCameraPermissionUseCase for Dagger by taking a Context from the stored provider on
 * each get() call. Every call therefore returns a new use case.
 */
package io.gallero.sdk.ui.view.interactor;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CheckCameraPermissionUseCase_Factory implements Factory<CheckCameraPermissionUseCase> {
  private final Provider<Context> contextProvider;

  public CheckCameraPermissionUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CheckCameraPermissionUseCase get() {
    return newInstance(contextProvider.get());
  }

  public static CheckCameraPermissionUseCase_Factory create(Provider<Context> contextProvider) {
    return new CheckCameraPermissionUseCase_Factory(contextProvider);
  }

  /**
   * Static path that bypasses the provider when a Context is already available.
   */
  public static CheckCameraPermissionUseCase newInstance(Context context) {
    return new CheckCameraPermissionUseCase(context);
  }
}
