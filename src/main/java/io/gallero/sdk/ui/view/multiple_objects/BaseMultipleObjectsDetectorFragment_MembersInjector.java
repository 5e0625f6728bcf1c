/*
 * Injects a multiple-objects detector fragment with camera UI settings and a ViewModel factory
 * from Dagger providers. It uses the base fragment's injector rather than the base activity's for
 * the inherited settings field. The fragment's own factory field is assigned here. Nothing is
 * cached, so each injectMembers call reads both providers again.
 */
package io.gallero.sdk.ui.view.multiple_objects;

import androidx.lifecycle.ViewModelProvider;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.view.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMultipleObjectsDetectorFragment_MembersInjector implements MembersInjector<BaseMultipleObjectsDetectorFragment> {
  private final Provider<CameraUiSettings> cameraUiSettingsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BaseMultipleObjectsDetectorFragment_MembersInjector(
      Provider<CameraUiSettings> cameraUiSettingsProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    this.cameraUiSettingsProvider = cameraUiSettingsProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<BaseMultipleObjectsDetectorFragment> create(
      Provider<CameraUiSettings> cameraUiSettingsProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BaseMultipleObjectsDetectorFragment_MembersInjector(cameraUiSettingsProvider, factoryProvider);
  }

  @Override
  public void injectMembers(BaseMultipleObjectsDetectorFragment instance) {
    // The inherited settings field is set first, through the base fragment's injector. The factory
    // is set second.
    BaseFragment_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * The method is static, so callers can inject a factory they already hold without going through
   * a provider.
   */
  public static void injectFactory(BaseMultipleObjectsDetectorFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
