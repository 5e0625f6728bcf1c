/*
 * Fills the two injected fields of a license plate scanner activity from Dagger providers. The
 * camera UI settings go through the base activity's injector, and the ViewModel factory is
 * assigned directly. Each injectMembers call asks both providers again, so whether the activity
 * gets shared or fresh objects depends on how the providers are bound.
 */
package io.gallero.sdk.ui.view.licenseplate;

import androidx.lifecycle.ViewModelProvider;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseLicensePlateScannerActivity_MembersInjector implements MembersInjector<BaseLicensePlateScannerActivity> {
  private final Provider<CameraUiSettings> cameraUiSettingsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BaseLicensePlateScannerActivity_MembersInjector(
      Provider<CameraUiSettings> cameraUiSettingsProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    this.cameraUiSettingsProvider = cameraUiSettingsProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<BaseLicensePlateScannerActivity> create(
      Provider<CameraUiSettings> cameraUiSettingsProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BaseLicensePlateScannerActivity_MembersInjector(cameraUiSettingsProvider, factoryProvider);
  }

  @Override
  public void injectMembers(BaseLicensePlateScannerActivity instance) {
    // The base activity's injector sets the inherited camera settings field first, and the
    // activity's own factory field follows.
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(BaseLicensePlateScannerActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
