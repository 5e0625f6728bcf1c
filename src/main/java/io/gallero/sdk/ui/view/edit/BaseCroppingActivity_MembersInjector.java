/*
 * Dagger uses this injector to set the fields of an existing BaseCroppingActivity, drawing one
 * value from each of three providers per injectMembers call. The inherited camera UI setting is
 * written through NFBaseActivity's injector, while the factory and ValdeTo fields are written by
 * this class's own static helpers.
 */
package io.gallero.sdk.ui.view.edit;

import androidx.lifecycle.ViewModelProvider;

import io.gallero.sap.ValdeTo;
import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills a BaseCroppingActivity in this order: the camera UI settings inherited from
 * NFBaseActivity, the view model factory, then the ValdeTo.
 */
public final class BaseCroppingActivity_MembersInjector implements MembersInjector<BaseCroppingActivity> {
  private final Provider<CameraUiSettings> cameraUiSettingsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<ValdeTo> valdeToProvider;

  public BaseCroppingActivity_MembersInjector(Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<ValdeTo> valdeToProvider) {
    this.cameraUiSettingsProvider = cameraUiSettingsProvider;
    this.factoryProvider = factoryProvider;
    this.valdeToProvider = valdeToProvider;
  }

  /**
   * Only stores the providers; none of them is queried until injectMembers runs.
   */
  public static MembersInjector<BaseCroppingActivity> create(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<ValdeTo> valdeToProvider) {
    return new BaseCroppingActivity_MembersInjector(cameraUiSettingsProvider, factoryProvider, valdeToProvider);
  }

  /**
   * Direct field writes. Neither factory nor valdeTo may be private.
   */
  public static void injectFactory(BaseCroppingActivity instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  /**
   * Public and static, so the field can be set on an existing activity without building an
   * injector.
   */
  public static void injectValdeTo(BaseCroppingActivity instance, ValdeTo valdeTo) {
    instance.valdeTo = valdeTo;
  }

  @Override
  public void injectMembers(BaseCroppingActivity instance) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
    injectFactory(instance, factoryProvider.get());
    // Runs last; if valdeToProvider.get throws, the camera settings and factory are already
    // assigned while valdeTo keeps its previous value.
    injectValdeTo(instance, valdeToProvider.get());
  }
}
