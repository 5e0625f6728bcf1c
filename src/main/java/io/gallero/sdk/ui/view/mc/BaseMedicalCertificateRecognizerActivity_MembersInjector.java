/*
 * Injects a medical certificate recognizer activity with the camera UI settings and a ViewModel
 * factory, both taken from Dagger providers. The settings field belongs to the base activity and
 * is set through that class's injector. The factory field is written here. The providers are
 * stored at construction and read only when injectMembers runs.
 */
package io.gallero.sdk.ui.view.mc;

import androidx.lifecycle.ViewModelProvider;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMedicalCertificateRecognizerActivity_MembersInjector implements MembersInjector<BaseMedicalCertificateRecognizerActivity> {
  private final Provider<CameraUiSettings> cameraUiSettingsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BaseMedicalCertificateRecognizerActivity_MembersInjector(
      Provider<CameraUiSettings> cameraUiSettingsProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    this.cameraUiSettingsProvider = cameraUiSettingsProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<BaseMedicalCertificateRecognizerActivity> create(
      Provider<CameraUiSettings> cameraUiSettingsProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BaseMedicalCertificateRecognizerActivity_MembersInjector(cameraUiSettingsProvider, factoryProvider);
  }

  @Override
  public void injectMembers(BaseMedicalCertificateRecognizerActivity instance) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * The method is public and static, so component code can set the field without an injector
   * instance. It writes the field directly, so that field cannot be private.
   */
  public static void injectFactory(BaseMedicalCertificateRecognizerActivity instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
