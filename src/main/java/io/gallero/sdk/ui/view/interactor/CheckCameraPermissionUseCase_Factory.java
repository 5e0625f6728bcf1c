package io.gallero.sdk.ui.view.interactor;

import android.content.Context;

import qo.a_2;

import sf.d_2;

/**
 * Builds a new CheckCameraPermissionUseCase on every get(), taking the Context the provider
 * returns at that moment.
 */
public final class CheckCameraPermissionUseCase_Factory implements d_2<CheckCameraPermissionUseCase> {
  private final a_2<Context> contextProvider;

  public CheckCameraPermissionUseCase_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CheckCameraPermissionUseCase get() {
    return newInstance(contextProvider.get());
  }

  public static CheckCameraPermissionUseCase_Factory create(a_2<Context> contextProvider) {
    return new CheckCameraPermissionUseCase_Factory(contextProvider);
  }

  /**
   * Bypasses the provider for callers that already hold a Context.
   */
  public static CheckCameraPermissionUseCase newInstance(Context context) {
    return new CheckCameraPermissionUseCase(context);
  }
}
