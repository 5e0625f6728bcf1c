/*
 * Fills the injected fields of a BaseBarcodeScannerActivity: first the camera UI settings through
 * the NFBaseActivity injector, then its own view model factory. Each injectMembers call asks both
 * providers for a value, so the providers' scoping decides whether activities share instances.
 */
package io.gallero.sdk.ui.view.barcode;

import androidx.lifecycle.ViewModelProvider;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseBarcodeScannerActivity_MembersInjector implements MembersInjector<BaseBarcodeScannerActivity> {
  private final Provider<CameraUiSettings> cameraUiSettingsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BaseBarcodeScannerActivity_MembersInjector(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.cameraUiSettingsProvider = cameraUiSettingsProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<BaseBarcodeScannerActivity> create(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BaseBarcodeScannerActivity_MembersInjector(cameraUiSettingsProvider, factoryProvider);
  }

  /**
   * Writes the field directly, so factory must stay visible from this package.
   */
  public static void injectFactory(BaseBarcodeScannerActivity instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  @Override
  public void injectMembers(BaseBarcodeScannerActivity instance) {
    // Reuses the base-class injector's static helper for the field reached through NFBaseActivity,
    // so the factory is set last.
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }
}
