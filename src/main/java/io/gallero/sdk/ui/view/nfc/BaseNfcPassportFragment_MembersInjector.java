/*
 * Injects an NFC passport fragment with two values read from Dagger providers on every
 * injectMembers call. The camera UI settings are set through the base fragment's injector, and the
 * ViewModel factory is assigned to the fragment's own field.
 */
package io.gallero.sdk.ui.view.nfc;

import androidx.lifecycle.ViewModelProvider;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.view.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseNfcPassportFragment_MembersInjector implements MembersInjector<BaseNfcPassportFragment> {
  private final Provider<CameraUiSettings> cameraUiSettingsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BaseNfcPassportFragment_MembersInjector(
      Provider<CameraUiSettings> cameraUiSettingsProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    this.cameraUiSettingsProvider = cameraUiSettingsProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * create simply forwards both providers to the constructor, and no value is read from them until
   * injection.
   */
  public static MembersInjector<BaseNfcPassportFragment> create(
      Provider<CameraUiSettings> cameraUiSettingsProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BaseNfcPassportFragment_MembersInjector(cameraUiSettingsProvider, factoryProvider);
  }

  @Override
  public void injectMembers(BaseNfcPassportFragment instance) {
    BaseFragment_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(BaseNfcPassportFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
