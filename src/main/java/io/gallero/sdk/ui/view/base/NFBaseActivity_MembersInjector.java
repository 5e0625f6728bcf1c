/*
 * Sets the camera UI settings field of an NFBaseActivity from a provider on each injectMembers
 * call. Its static injectCameraUiSettings is what the barcode, document and cropping activity
 * injectors call to fill this inherited field before their own.
 */
package io.gallero.sdk.ui.view.base;

import io.gallero.sdk.ui.camera.CameraUiSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NFBaseActivity_MembersInjector implements MembersInjector<NFBaseActivity> {
  private final Provider<CameraUiSettings> cameraUiSettingsProvider;

  public NFBaseActivity_MembersInjector(Provider<CameraUiSettings> cameraUiSettingsProvider) {
    this.cameraUiSettingsProvider = cameraUiSettingsProvider;
  }

  public static MembersInjector<NFBaseActivity> create(
      Provider<CameraUiSettings> cameraUiSettingsProvider) {
    return new NFBaseActivity_MembersInjector(cameraUiSettingsProvider);
  }

  /**
   * Direct field write that needs no injector instance.
   */
  public static void injectCameraUiSettings(NFBaseActivity instance,
      CameraUiSettings cameraUiSettings) {
    instance.cameraUiSettings = cameraUiSettings;
  }

  @Override
  public void injectMembers(NFBaseActivity instance) {
    injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
  }
}
