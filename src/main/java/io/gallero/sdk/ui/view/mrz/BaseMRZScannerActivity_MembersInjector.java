/*
 * Injects an MRZ scanner activity in two steps, each drawing a value from its Dagger provider. The
 * camera UI settings are set through the base activity's injector, and then the ViewModel factory
 * is assigned to the activity's own field.
 */
package io.gallero.sdk.ui.view.mrz;

import androidx.lifecycle.ViewModelProvider;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMRZScannerActivity_MembersInjector implements MembersInjector<BaseMRZScannerActivity> {
  private final Provider<CameraUiSettings> cameraUiSettingsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BaseMRZScannerActivity_MembersInjector(
      Provider<CameraUiSettings> cameraUiSettingsProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    this.cameraUiSettingsProvider = cameraUiSettingsProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * create only wraps the constructor. Keeping providers rather than values means each injection
   * reads them at the moment it runs.
   */
  public static MembersInjector<BaseMRZScannerActivity> create(
      Provider<CameraUiSettings> cameraUiSettingsProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BaseMRZScannerActivity_MembersInjector(cameraUiSettingsProvider, factoryProvider);
  }

  @Override
  public void injectMembers(BaseMRZScannerActivity instance) {
    // The settings must go through the base injector because that field is declared on the base
    // activity, not on this class.
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(BaseMRZScannerActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
