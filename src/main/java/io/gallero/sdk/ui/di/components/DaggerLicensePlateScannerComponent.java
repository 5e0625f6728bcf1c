/*
 * Wires the licence plate screen's graph over a parent SDKUIComponent. The parent's
 * licensePlateScanner feeds the LicensePlateScannerCameraViewModel. The parent's context feeds the
 * camera-permission use case behind PermissionViewModel. Both view models are registered by class
 * in a two-entry map that backs one ViewModelProvider.Factory. Builder.build makes the component,
 * the constructor wires the providers once, and inject gives the activity the camera UI settings
 * and the factory.
 */
package io.gallero.sdk.ui.di.components;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;

import io.gallero.sdk.ui.di.modules.LicensePlateScannerCameraViewModule;
import io.gallero.sdk.ui.di.modules.LicensePlateScannerCameraViewModule_ProvideLicensePlateViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.licenseplate.BaseLicensePlateScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerActivity;
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerCameraViewModel;
import licenseplate.LicensePlateScanner;
import java.util.Map;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

/**
 * Object graph of the LicensePlateScanner screen, built on the SDK UI component.
 */
public final class DaggerLicensePlateScannerComponent implements LicensePlateScannerComponent {
  /**
   * These fields are null until the constructor's initialize call, which fills them in dependency
   * order.
   */
  private Provider<LicensePlateScanner> licensePlateScannerProvider;

  private Provider<ViewModel> provideViewModelProvider;

  private Provider<Context> provideContextProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private Provider<ViewModel> providePermissionViewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  /**
   * Held for inject, which asks the parent for camera UI settings every time it runs.
   */
  private final SDKUIComponent sDKUIComponent;

  private DaggerLicensePlateScannerComponent(LicensePlateScannerCameraViewModule moduleParam, ViewModelFactoryModule viewModelFactoryModuleParam,
      PermissionsModule permissionsModuleParam, SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    initialize(moduleParam, viewModelFactoryModuleParam, permissionsModuleParam, sDKUIComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final LicensePlateScannerCameraViewModule moduleParam, final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam, final SDKUIComponent sDKUIComponentParam) {
    // The scanner is not fetched here; the lambda asks the parent on get and throws
    // NullPointerException if the parent returns null.
    this.licensePlateScannerProvider = () -> Preconditions.checkNotNullFromComponent(sDKUIComponentParam.licensePlateScanner());
    // Wrapped in DoubleCheck, so the first get builds the licence plate view model and every later
    // get returns that instance.
    this.provideViewModelProvider = DoubleCheck.provider(LicensePlateScannerCameraViewModule_ProvideLicensePlateViewModelFactory.create(moduleParam, licensePlateScannerProvider));
    this.provideContextProvider = () -> Preconditions.checkNotNullFromComponent(sDKUIComponentParam.provideContext());
    // A plain factory: every get creates a new permission use case from a fresh context lookup.
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    // Memoised, so the permission use case above is requested only once, when this view model is
    // first built.
    this.providePermissionViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // Lookups go by class key, so the two puts can come in either order; the size argument equals
    // the entry count.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(LicensePlateScannerCameraViewModel.class, provideViewModelProvider).put(PermissionViewModel.class, providePermissionViewModelProvider).build();
    // Wrapped in DoubleCheck, so all activities injected through this component share one factory
    // object.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public void inject(LicensePlateScannerActivity activity) {
    // Settings go in first; if the parent returns null the call throws, and the factory is never
    // injected.
    NFBaseActivity_MembersInjector.injectCameraUiSettings(activity, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    BaseLicensePlateScannerActivity_MembersInjector.injectFactory(activity, bindViewModelFactoryProvider.get());
  }

  public static final class Builder {
    private LicensePlateScannerCameraViewModule licensePlateScannerCameraViewModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    /**
     * Rejects null with NullPointerException; leave it unset to get the default module.
     */
    public Builder licensePlateScannerCameraViewModule(LicensePlateScannerCameraViewModule licensePlateScannerCameraViewModule) {
      this.licensePlateScannerCameraViewModule = Preconditions.checkNotNull(licensePlateScannerCameraViewModule);
      return this;
    }

    public Builder viewModelFactoryModule(ViewModelFactoryModule viewModelFactoryModule) {
      this.viewModelFactoryModule = Preconditions.checkNotNull(viewModelFactoryModule);
      return this;
    }

    public Builder permissionsModule(PermissionsModule permissionsModule) {
      this.permissionsModule = Preconditions.checkNotNull(permissionsModule);
      return this;
    }

    public Builder sDKUIComponent(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = Preconditions.checkNotNull(sDKUIComponent);
      return this;
    }

    /**
     * The scanner module, the view-model-factory module and the permissions module each default to
     * a new instance. SDKUIComponent has no default, and build throws IllegalStateException when
     * it is missing.
     */
    public LicensePlateScannerComponent build() {
      if (licensePlateScannerCameraViewModule == null) {
        this.licensePlateScannerCameraViewModule = new LicensePlateScannerCameraViewModule();
      }
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DaggerLicensePlateScannerComponent(licensePlateScannerCameraViewModule, viewModelFactoryModule, permissionsModule, sDKUIComponent);
    }
  }
}
