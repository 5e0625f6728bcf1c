/*
 * Sets the camera UI settings field of a BaseFragment from a provider, fetching a new value on
 * each injectMembers call. The static helper writes the same field without needing an injector
 * instance.
 */
package io.gallero.sdk.ui.view.base;

import io.gallero.sdk.ui.camera.CameraUiSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<CameraUiSettings> cameraUiSettingsProvider;

  public BaseFragment_MembersInjector(Provider<CameraUiSettings> cameraUiSettingsProvider) {
    this.cameraUiSettingsProvider = cameraUiSettingsProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<CameraUiSettings> cameraUiSettingsProvider) {
    return new BaseFragment_MembersInjector(cameraUiSettingsProvider);
  }

  /**
   * Writes the field directly, so cameraUiSettings must stay visible from this package.
   */
  public static void injectCameraUiSettings(BaseFragment instance,
      CameraUiSettings cameraUiSettings) {
    instance.cameraUiSettings = cameraUiSettings;
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
  }
}
